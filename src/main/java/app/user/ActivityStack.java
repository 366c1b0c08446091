/*
 * Tracks open activities in one process-wide stack so code can find the top one or one of a given
 * class, finish them all, or return to login. Activities must register through addActivity and
 * leave through removeActivity; nothing here does that for them. getInstance creates the single
 * shared instance lazily with double-checked locking.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import app.im.ImSession;

import io.mivorio.app.ui.guide.LoginGuideActivity;

import java.util.Stack;

import com.orhanobut.logger.Logger;

/**
 * activity队列管理
 */
public class ActivityStack {
    private Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
        activities = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }


    public Activity getTopActivity(){
        // lastElement throws NoSuchElementException when the stack is empty, so callers need
        // getCount() > 0 first.
        return activities.lastElement();
    }

    /**
     * 退出整个app
     */
    public void exitApp() {
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
        Logger.i("App Exit!");
        // Activities are finished and the stack cleared first; the process is killed 200 ms later
        // on a separate thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Process.killProcess(Process.myPid()); // 这里将本进程杀掉
                System.exit(0);
            }
        }.start();
    }

    /**
     * 返回堆栈中Activity的总数
     */
    public int getCount() {
        return activities.size();
    }

    /**
     * 将activity放入堆栈
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * @param c Activity类名.class
     * @return 栈中activity
     */
    public <T extends Activity> T getActivity(Class<T> c) {
        for (Activity activity : activities) {
            // Only the exact class matches, so a subclass of c is not found; the match nearest the
            // bottom of the stack wins, and null is returned when there is none.
            if (activity.getClass() == c)
                return (T) activity;
        }
        return null;
    }



    /**
     * 返回到登录页
     */
    public void gotoLogin(Context context){
        // Clears the stored user and the IM session before opening the login screen; the activity
        // stack itself is left unchanged.
        UserStore.clearUser();
        ImSession.logout();
        LoginGuideActivity.start(context);
    }




    /**
     * 从栈中移除
     * @param activity
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }


}
