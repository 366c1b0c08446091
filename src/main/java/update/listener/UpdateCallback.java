/*
 * Callback that receives an UpdateAppBean result through onUpdate.
 */
package update.listener;

import com.vector.update_app.UpdateAppBean;

public interface UpdateCallback {
    void onUpdate(UpdateAppBean result);
}
