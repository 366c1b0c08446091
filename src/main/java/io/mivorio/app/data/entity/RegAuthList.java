/*
 * Describes a list of authentication options and opens the screen for one of them. Ret holds a
 * RegistStep and a list of AuthInfo, each with an AuthType, an open flag and an optional UserAuth
 * that stores status, result, subType and url. goAuth is the only method with logic: it switches
 * on authType and starts the matching activity, shows a confirmation dialog for YZ, does nothing
 * for CG, and for any other type builds a CommonAuthModel from the enum's own values. authType
 * must be set before goAuth runs, because a switch on a null enum throws NullPointerException.
 */
package io.mivorio.app.data.entity;

import android.content.Context;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.mivorio.app.util.ResUtils;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.UserAuthStatus;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import io.mivorio.app.ui.auth.gameauth.GameAuthActivity;
import io.mivorio.app.ui.auth.invitecodeauth.InviteCodeAuthActivity;
import io.mivorio.app.ui.auth.otherauth.OtherAuthActivity;
import io.mivorio.app.ui.auth.payauth.PayAuthActivity;
import io.mivorio.app.ui.auth.professionauth.ProfessionAuthActivity;

import java.io.Serializable;
import java.util.List;

public class RegAuthList {
  public static class Req extends ReqParam {
  }

  public static class AuthInfo implements Serializable {
    public String authName;
    public AuthType authType;
    public int id;
    /**
     * Plain flag; goAuth does not read it, so a caller that must skip closed options has to check
     * it itself.
     */
    public boolean open;
    public UserAuth userAuth;

    public String getAuthName() {
      return authName;
    }

    public AuthType getAuthType() {
      return authType;
    }

    public int getId() {
      return id;
    }

    public UserAuth getUserAuth() {
      return userAuth;
    }

    /**
     * isRegister is passed on in the ZY, YX, QT and default branches; the YQM and FF starts take
     * only the context, so the flag is dropped there.
     */
    public void goAuth(final Context context, final boolean isRegister,
        QMUIDialogAction.ActionListener onYZClickListener) {
      switch (authType) {
        case ZY:
          ProfessionAuthActivity.start(context, isRegister);
          break;
        case YX:
          GameAuthActivity.start(context, isRegister);
          break;
        case YQM:
          InviteCodeAuthActivity.start(context);
          break;
        case QT:
          OtherAuthActivity.start(context, isRegister);
          break;
        // Breaks with no action, which also keeps CG out of the default branch.
        case CG:
          break;
        case FF:
          PayAuthActivity.start(context);
          break;
        // With a null listener nothing happens, so YZ has an effect only when the caller supplies
        // one.
        case YZ:
          if (onYZClickListener != null){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle(R.string.hint);
            builder.setMessage("你将以颜值认证的方式提交审核，我们将查看你的照片决定是否通过认证。");
            // Cancel only closes the dialog and does not call the listener.
            builder.addAction(0, R.string.cancel, QMUIDialogAction.ACTION_PROP_NEUTRAL, (dlg, which) -> {
              dlg.dismiss();
            });
            // The confirm action hands control to the caller's listener; this code adds no dismiss
            // call for it, so the listener's behavior decides what follows.
            builder.addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, onYZClickListener);
            builder.show();
          }
          break;
        default:
          // getRequire() is passed to ResUtils.getString only when it is greater than 0; for 0 or
          // less, null is passed instead. For example, a type whose getRequire() is 0 yields a
          // null require text. The third argument is fixed at 0, and CHOOSE_PHOTO | CHOOSE_CAMERA
          // combines both flags with a bitwise OR.
          CommonAuthActivity.start(context,
              new CommonAuthModel(isRegister, authType.value(), 0, authType.getExample(),
                  (authType.getRequire() > 0) ? ResUtils.getString(authType.getRequire()) : null,
                  CommonAuthModel.CHOOSE_PHOTO | CommonAuthModel.CHOOSE_CAMERA));
          break;
      }
    }

    public boolean isOpen() {
      return open;
    }

    public void setAuthName(final String authName) {
      this.authName = authName;
    }

    public void setAuthType(final AuthType authType) {
      this.authType = authType;
    }

    public void setId(final int id) {
      this.id = id;
    }

    public void setOpen(final boolean open) {
      this.open = open;
    }

    public void setUserAuth(final UserAuth userAuth) {
      this.userAuth = userAuth;
    }
  }

  /**
   * Top-level response: the current RegistStep plus the available options, where auths is null
   * until set.
   */
  public static class Ret implements Serializable {
    public List<AuthInfo> auths;
    public RegistStep step;

    public List<AuthInfo> getAuths() {
      return auths;
    }

    public RegistStep getStep() {
      return step;
    }

    public void setAuths(final List<AuthInfo> auths) {
      this.auths = auths;
    }

    public void setStep(final RegistStep step) {
      this.step = step;
    }
  }

  /**
   * One user's record for an option; every field is only stored, and status is null until set.
   */
  public static class UserAuth implements Serializable {
    public int authId;
    public String result;
    public UserAuthStatus status;
    public int subType;
    public String url;

    public int getAuthId() {
      return authId;
    }

    public String getResult() {
      return result;
    }

    public UserAuthStatus getStatus() {
      return status;
    }

    public int getSubType() {
      return subType;
    }

    public String getUrl() {
      return url;
    }

    public void setAuthId(final int authId) {
      this.authId = authId;
    }

    public void setResult(final String result) {
      this.result = result;
    }

    public void setStatus(final UserAuthStatus status) {
      this.status = status;
    }

    public void setSubType(final int subType) {
      this.subType = subType;
    }

    public void setUrl(final String url) {
      this.url = url;
    }
  }
}
