/*
 * Contract for request data in three forms: a JSON string, files keyed by string, and plain string
 * parameters.
 */
package card.com.hukei.doctors.face.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {

    String getJsonParams ();

    /**
     * 带有文件的参数
     */
    Map<String, File> getFileParams ();

    Map<String, String> getStringParams ();
}
