/*
 * Lists six sample users in a vertical RecyclerView through RecommentPSAttentionAdapter, each
 * pairing a display name with a list of strings from DataUtil's test data. initRootView inflates
 * the layout and sets the layout manager. initData then builds the users and attaches the adapter,
 * so it needs the view created first. The fragment registers as the adapter's see-user-info
 * listener, which does nothing, and removes itself on destroy.
 */
package com.dorrator.fragment.publish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrator.R;
import com.dorrator.adapter.publish.RecommentPSAttentionAdapter;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 * 推荐相亲的 item fragment
 */

public class AttentionPSItemFragment extends VPBaseFragment implements RecommentPSAttentionAdapter.onSeeUserInfoLinstener {

    /**
     * Assigned in initRootView; initData uses it without a null check.
     */
    RecyclerView mRlv;

    private ArrayList<UserBean> mUserBeans;
    private RecommentPSAttentionAdapter mAdapter;


    @Override
    protected View initRootView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.attention_item_fragment_layout, null);
        mRlv = view.findViewById(R.id.rlv);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(llm);

        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void initData() {
        mUserBeans = new ArrayList<>();
        UserBean bean1 = new UserBean("用户1", DataUtil.getInstance().getTestDatas());
        mUserBeans.add(bean1);
        // This list gets two extra entries before it is given to the second user, so that user's
        // list is longer than when DataUtil returned it.
        ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
        testDatas.add("dddd");
        testDatas.add("ffff");
        UserBean bean2 = new UserBean("用户2", testDatas);
        mUserBeans.add(bean2);

        UserBean bean3 = new UserBean("用户3", DataUtil.getInstance().getTestDatas());
        mUserBeans.add(bean3);

        UserBean bean4 = new UserBean("用户4", DataUtil.getInstance().getTestDatas());
        mUserBeans.add(bean4);

        UserBean bean5 = new UserBean("用户5", DataUtil.getInstance().getTestDatas());
        mUserBeans.add(bean5);

        UserBean bean6 = new UserBean("用户6", DataUtil.getInstance().getTestDatas());
        mUserBeans.add(bean6);


        mAdapter = new RecommentPSAttentionAdapter(getContext(), mUserBeans);
        mRlv.setAdapter(mAdapter);
        // The listener is set after the adapter is attached; row callbacks land in onSeeUserInfo.
        mAdapter.setOnSeeUserInfoLinstener(this);
    }


    /**
     * Tapping a user's info does nothing here.
     */
    @Override
    public void onSeeUserInfo(int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters this fragment from the adapter and drops the adapter, so the adapter holds
        // no reference back after destroy.
        if (mAdapter != null) {
            mAdapter.setOnSeeUserInfoLinstener(null);
            mAdapter = null;
        }
    }

    /**
     * Row model for the adapter: a user name plus the strings shown for that user. As a non-static
     * inner class, each instance is created through, and refers to, an AttentionPSItemFragment.
     */
    public class UserBean {

        private String userName;
        private List<String> mList;

        public UserBean(String userName, List<String> list) {
            this.userName = userName;
            mList = list;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<String> getList() {
            return mList;
        }

        public void setList(List<String> list) {
            mList = list;
        }
    }
}
