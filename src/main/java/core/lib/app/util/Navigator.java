/*
 * Restarts navigation at SplashActivity, either clearing the current task or bringing the existing
 * task forward the way a launcher tap would.
 */
package core.lib.app.util;

import android.content.Context;
import android.content.Intent;

import io.mivorio.app.ui.splash.SplashActivity;

/**
 * 回到应用首页（启动页决定去向）
 */
public final class Navigator {

    /** 清空任务栈后重新从启动页进入 */
    public static void gotoHome(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes every activity
        // in the task, so the splash screen becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** 像点击桌面图标一样把已有任务栈带到前台，任务栈不存在时从启动页进入 */
    public static void gotoHomeKeepStack(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
