/*
 * Callback receiving either a typed result on success or a FaceError on failure.
 */
package card.com.hukei.doctors.face.utils;

import card.com.hukei.doctors.face.exception.FaceError;

public interface OnResultListener<T> {
    void onResult (T result);

    void onError (FaceError error);
}
