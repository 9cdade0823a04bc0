/*
 * Base for report models: subclass setters store values in a map via put, and toJsonObject or
 * toJsonString turn that map into JSON, nesting any JsonModel values. A String under userData is
 * kept out of the object and spliced in raw by toJsonString only.
 */
package app.report.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel {
    private Map<String, Object> params;

    public JsonModel() {
        params = new HashMap<>();
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            putJsonValue(jsonObject, entry.getKey(), entry.getValue());
        }

        StringBuilder stringBuilder = new StringBuilder(jsonObject.toString());

        // For example, the map {type=1, userData="{\"a\":1}"} first gives {"type":1}. The insert
        // before the closing brace then yields {"type":1,"userData":{"a":1}}, so the string must
        // already be valid JSON text.
        if (params.get("userData") instanceof String) {
            String userData = (jsonObject.length() > 0 ? "," : "") + "\"userData\":" + params.get("userData");
            stringBuilder.insert(stringBuilder.length() - 1, userData);
        }
        return stringBuilder.toString();
    }

    protected void put(String key, Object value) {
        params.put(key, value);
    }


    /**
     * Keeps String, Integer, Float, Boolean and Long values and nested JsonModels. A null and any
     * other type, such as a Double or a List, are dropped.
     */
    private void putJsonValue(JSONObject object, String key, Object value) {
        if (value instanceof String) {
            if (key.equals("userData")) {
                return;
            }
        } else if (!(value instanceof Integer) && !(value instanceof Float) && !(value instanceof Boolean) && !(value instanceof Long)) {
            if (value instanceof JsonModel) {
                try {
                    // Nested models go through toJsonObject, so their own userData strings are not
                    // included.
                    object.put(key, ((JsonModel) value).toJsonObject());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
        }

        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            putJsonValue(jsonObject, entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }


}
