/*
 * Process-wide registry of open activities. Activities are added to and removed from a shared
 * list, and finishAllActivity closes every one still listed. Several specific screens are also
 * held in their own fields, each filled by its setter and emptied by its matching finish method.
 * The cart and task-list finish methods also clear a listener on DataUtil. Each finish method does
 * nothing if its screen was never set, was already finished through it, or is already finishing.
 */
package com.dorrator.utils;

import android.app.Activity;

import com.dorrator.activity.home.offline.DistrShoppingCartActivity;
import com.dorrator.activity.mine.adv.AdvOrderDetailActivity;
import com.dorrator.activity.mine.adv.AdvPointDetailActivity;
import com.dorrator.activity.shoppingCart.ShoppingCartActivity;
import com.dorrator.activity.task.TaskListActivity;

import java.util.ArrayList;

public class ActivityUtils {

    /**
     * Entries stay referenced by the singleton until removeActivity or finishAllActivity drops
     * them.
     */
    private ArrayList<Activity> sList = new ArrayList<>();

    private ShoppingCartActivity mShoppingCartActivity;

    private AdvOrderDetailActivity mAdvOrderDetailActivity;

    public void setAdvPointDetailActivity(AdvPointDetailActivity advPointDetailActivity) {
        this.mAdvPointDetailActivity = advPointDetailActivity;
    }

    private AdvPointDetailActivity mAdvPointDetailActivity;

    private DistrShoppingCartActivity mDistrShoppingCartActivity;

    private TaskListActivity mTaskListActivity;


    public void setAdvOrderDetailActivity(AdvOrderDetailActivity advOrderDetailActivity) {
        this.mAdvOrderDetailActivity = advOrderDetailActivity;
    }

    private static ActivityUtils sActivityUtils = new ActivityUtils();

    private ActivityUtils() {

    }

    public static ActivityUtils getInstance() {
        return sActivityUtils;
    }

    public void addActivity(Activity activity) {
        if (sList != null) {
            sList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (sList != null) {
            sList.remove(activity);
        }
    }


    /**
     * Activities already finishing are skipped rather than finished twice, but all of them are
     * removed from the list.
     */
    public void finishAllActivity() {
        if (sList != null) {
            for (Activity activity : sList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Clearing after the loop keeps the list unmodified while it is iterated and releases
            // every reference at once.
            sList.clear();
        }

    }

    public void setShoppingCartActivity(ShoppingCartActivity shoppingCartActivity) {
        this.mShoppingCartActivity = shoppingCartActivity;
    }

    /**
     * 退出购物车页面
     */
    public void finishShoppingCartActivity() {
        // The DataUtil cart listener is cleared before finish, so callbacks no longer reach the
        // closing cart screen.
        if (mShoppingCartActivity != null && !mShoppingCartActivity.isFinishing()) {
            DataUtil.getInstance().setShoppingCartChangeLinstener(null);
            mShoppingCartActivity.finish();
            // Nulling the field makes a repeat call a no-op and stops the singleton holding the
            // finished activity.
            mShoppingCartActivity = null;
        }
    }

    /**
     * 退出积分订单页面
     */
    public void finishAdvDetailActivity() {
        if (mAdvOrderDetailActivity != null && !mAdvOrderDetailActivity.isFinishing()) {
            // The result code is set before finish so the activity that started this screen
            // receives 7777 in onActivityResult.
            mAdvOrderDetailActivity.setResult(7777);
            mAdvOrderDetailActivity.finish();
            mAdvOrderDetailActivity = null;
        }
    }

    /**
     * 退出积分商品详情页面
     */
    public void finishAdvGoodDetailActivity() {
        if (mAdvPointDetailActivity != null && !mAdvPointDetailActivity.isFinishing()) {
            mAdvPointDetailActivity.finish();
            mAdvPointDetailActivity = null;
        }
    }

    public void setDistrShoppingCartActivity(DistrShoppingCartActivity distrShoppingCartActivity) {
        this.mDistrShoppingCartActivity = distrShoppingCartActivity;
    }

    /**
     * 退出配送的购物车页面
     */
    public void finishDistrShoppingCartActivity() {
        if (mDistrShoppingCartActivity != null && !mDistrShoppingCartActivity.isFinishing()) {
            // Mirrors finishShoppingCartActivity but clears the delivery cart listener instead.
            DataUtil.getInstance().setDistrShoppingCartChangLinstener(null);
            mDistrShoppingCartActivity.finish();
            mDistrShoppingCartActivity = null;
        }
    }

    /**
     * 退出任务列表Activity
     */
    public void finishTaskListActivity(){
        if (mTaskListActivity!=null&&!mTaskListActivity.isFinishing()) {
            // The DataUtil loading listener is dropped before the task list closes.
            DataUtil.getInstance().setLoadingLinstener(null);
            mTaskListActivity.finish();
            mTaskListActivity=null;
        }
    }

    public void setTaskListActivity(TaskListActivity taskListActivity) {
        mTaskListActivity = taskListActivity;
    }
}
