/*
 * Groups public references to the views of one row, so a caller can look each view up once and
 * reuse it. There is no behaviour here. The caller assigns the fields directly, and any field it
 * does not assign stays null. Which fields are valid therefore depends on the layout the caller
 * inflated and the lookups it chose to make.
 */
package com.dorrator.adapter.ViewHodler;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrator.widget.FlowLayout;

public class ViewHolder {
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView tv6;
    public TextView tv7;
    public TextView tv8;
    public TextView tv9;
    public TextView tv10;
    public TextView tv11;
    public TextView tv13;
    public TextView tv12;
    public TextView tv14;
    public ImageView iv1;
    public ImageView iv2;
    public ImageView iv3;
    public ImageView iv4;
    public View view;
    public View view2;
    public View view3;
    public Button button;
    public LinearLayout ll;
    public RelativeLayout rl;
    public RecyclerView mRlv;
    public LinearLayout mLlSearch;
    public EditText mEtSearch;
    public FlowLayout mFlw;
    public RelativeLayout rlSelect;
    public CheckBox mBox;


    public RelativeLayout rlContent;//内容框
    public RelativeLayout rlProgress;//进度条
    public LinearLayout llEdit;//编辑区
    public CardView cardView;
    public LinearLayout llComment;
    public SeekBar sbDescribe;

}
