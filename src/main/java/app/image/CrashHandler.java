package app.image;

import com.bugtags.library.Bugtags;
import com.umeng.umcrash.UMCrash;

import app.user.ActivityStack;

import d.p.a.i_2;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        i_2.a(e, "===================APP崩溃啦===================");
        UMCrash.generateCustomLog(e, "APP 崩溃异常");
        Bugtags.sendException(e);
        // 退出App
        ActivityStack.getInstance().exitApp();
    }
}
