/*
 * Turns a JSON string and JSONObject into a ParsedModel, or throws ModelParseException.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonParser {

    ParsedModel parseFromJson(String json, JSONObject versionNumber) throws ModelParseException;
}
