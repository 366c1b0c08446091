/*
 * Uncaught-exception handler that logs the throwable with Logger, records it in UMeng crash
 * reports and Bugtags, and then closes the app through ActivityStack. The reports are sent before
 * the exit call, so the crash is recorded before the activities are torn down.
 */
package app.image;

import com.bugtags.library.Bugtags;
import com.umeng.umcrash.UMCrash;

import app.user.ActivityStack;

import com.orhanobut.logger.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger.e(e, "===================APP崩溃啦===================");
        UMCrash.generateCustomLog(e, "APP 崩溃异常");
        Bugtags.sendException(e);
        // 退出App
        ActivityStack.getInstance().exitApp();
    }
}
