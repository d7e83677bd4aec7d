/*
 * Parses a JSON response and returns its integer "ret" field.
 */
package card.com.hukei.doctors.face.parser;

import card.com.hukei.doctors.face.exception.FaceError;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadParser implements Parser<Integer> {
    @Override
    public Integer parse (String response) throws FaceError {
        try {
            JSONObject retObj = new JSONObject(response);
            // optInt yields 0 when "ret" is missing or not numeric, so 0 cannot tell absence from
            // a real zero.
            return retObj.optInt("ret");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the text is not valid JSON, returning -1 as the failure value.
        return -1;
    }
}
