package app.util;

import app.net.GsonHolder;
import app.report.model.JsonModel;

/**
 * JSON text of a report model (its own JSON) or of any other object (Gson).
 */
public class JsonUtils {
    public static String toJson(Object value) {
        if (value instanceof JsonModel) {
            return ((JsonModel) value).toJsonString();
        }
        return GsonHolder.gson.toJson(value);
    }
}
