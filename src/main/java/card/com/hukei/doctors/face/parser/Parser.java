/*
 * Turns a raw response string into a typed result, signalling failure with FaceError.
 */
package card.com.hukei.doctors.face.parser;

import card.com.hukei.doctors.face.exception.FaceError;

public interface Parser<T> {
    T parse (String response) throws FaceError;
}
