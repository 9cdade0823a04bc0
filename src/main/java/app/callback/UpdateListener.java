/*
 * Callback for an update run: success with its model, a failure, or progress text.
 */
package app.callback;

import app.model.CheckSoftModel;

public interface UpdateListener {

    void onUpdateSuccess(CheckSoftModel checkSoftModel);

    void onUpdateFailed(String msg);

    void onUpdateMessage(String msg);
}
