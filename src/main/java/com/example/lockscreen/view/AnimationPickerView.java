/*
 * Compound view for choosing the unlock animation. It inflates a layout of rows, wires one check
 * box per row and keeps only the box at selectedIndex ticked, starting from the number stored in
 * settings. Back, confirm and check-box presses go to separate listeners, each of which receives
 * this view.
 */
package com.example.lockscreen.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockSettings;

/**
 * 自定义锁屏选择动画设置的布局
 * 
 */
public final class AnimationPickerView extends LinearLayout {

	private ViewGroup rootView;
	private String[] animationNames = new String[12];
	private ImageView backButton;
	private ImageView confirmButton;
	int selectedIndex;
	/**
	 * Sized from the 12-slot placeholder during field initialization, before the constructor
	 * replaces animationNames, so there are always 12 boxes whatever the length of the string
	 * array.
	 */
	CheckBox[] checkBoxes = new CheckBox[animationNames.length];

	Context context;
	LockSettings settings;

	public AnimationPickerView(Context context) {
		super(context);
		this.context = context;
		// 获取配置项
		settings = LockSettings.getInstance();
		// 获取上次选中的锁屏解锁动画
		selectedIndex = LockSettings.getUnlockAnimation();
		// 定义选择动画选项
		animationNames = this.context.getResources().getStringArray(
				R.array.animationName);
		// 设置上次选中的解锁动画
		for (int i = 0; i < animationNames.length; i++) {
			if (i == selectedIndex) {
				selectedIndex = i;
			}
		}

		// 加载解锁动画设置的布局
		inflate(context, R.layout.interval_view_layout, AnimationPickerView.this);
		// 获取根View
		rootView = (ViewGroup) findViewById(R.id.rootview);
		// 获取返回按钮
		backButton = (ImageView) findViewById(R.id.animation_back);
		// 获取进行确认按钮
		confirmButton = (ImageView) findViewById(R.id.animation_confirm);
		// 设置点击监听器
		backButton.setOnClickListener(new BackClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		// 设置复选框
		setupCheckBoxes();
	}

	/**
	 * 设置复选框
	 */
	private void setupCheckBoxes() {
		// 遍历所有复选框,找到自己选中的模式,初始化界面
		for (int i = 0; i < checkBoxes.length; i++) {
			// Each of the first 12 children of rootView must be a row that holds a check_box view
			// and a name view.
			View v = rootView.getChildAt(i);
			checkBoxes[i] = (CheckBox) v.findViewById(R.id.check_box);
			checkBoxes[i].setChecked(i == selectedIndex);
			checkBoxes[i].setOnClickListener(new CheckBoxClickListener(this, i));

			// Rows beyond the end of the name array keep the text from their layout.
			if (i < animationNames.length) {
				((TextView) v.findViewById(R.id.name))
						.setText(animationNames[i]);
			}
		}
	}

	/**
	 * 根据选中项刷新复选框
	 */
	void updateCheckBoxes() {
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setChecked(i == selectedIndex);
		}
	}

}
