/*
 * Callback for an update check: the parsed CheckSoftModel on success, or a failure message.
 */
package app.callback;

import app.model.CheckSoftModel;

public interface UpdateCheckListener {

    void onCheckSuccess(CheckSoftModel checkSoftModel);

    void onCheckFailed(String msg);
}
