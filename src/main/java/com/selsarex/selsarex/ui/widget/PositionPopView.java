/*
 * Popup for closing a position. The constructor inflates pw_trade_buy, fills in the price, the
 * loss text and a highlighted maximum count, and colours the labels by direction. Clicks on every
 * control arrive at onClick. It steps the count in etCount with plus and minus buttons that stop
 * at 10000 and 1, or fills it with a third, half or all of buyMaxCount. On confirm it closes the
 * popup and passes the entered text to setSureListener. show anchors the popup at the bottom of
 * the activity view with id layoutId.
 */
package com.selsarex.selsarex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;

public class PositionPopView implements View.OnClickListener {

	private Activity act;
	private PopupWindow popView;
	private int layoutId;

	private EditText etCount;
	private TextView tvPlus, tvMinus;

	private Button btnThird, btnHalf, btnAll;

	/**
	 * Receives the count text when confirm is tapped.
	 */
	TradeBuyPopViewListener tradeBuyPopViewListener;

	private TextView tvPrice, tvLoss, tvMaxBuyCount, tvBuyType;

	private TextView tvConfirm;
	/**
	 * True for a rise position, which keeps the default colours; false turns the type label and
	 * the confirm background green.
	 */
	boolean isBuyRise;
	/**
	 * buyMaxCount must parse as an int for the third, half and all buttons to work; FL_P is shown
	 * unchanged in tvLoss.
	 */
	private String buyMaxCount, FL_P;

	public interface TradeBuyPopViewListener {
		void setSureListener(String selectText);

		void setCancleListener();
	}

	public PositionPopView(Activity act, int layoutId, boolean isBuyRise, String positionPrice, String buyMaxCount,
			String FL_P, TradeBuyPopViewListener tradeBuyPopViewListener) {
		this.act = act;
		this.layoutId = layoutId;
		this.tradeBuyPopViewListener = tradeBuyPopViewListener;
		this.isBuyRise = isBuyRise;
		this.buyMaxCount = buyMaxCount;
		this.FL_P = FL_P;
		// 采用动态加载xml布局的方式 来Create一个PopWindow
		LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pw_trade_buy, null);
		// 动态加载xml文件，建立popuwindow的轮廓
		popView = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popView.setAnimationStyle(R.style.PopupAnimation);

		TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
		etCount = (EditText) layout.findViewById(R.id.et_count);
		tvPlus = (TextView) layout.findViewById(R.id.tv_plus);
		tvMinus = (TextView) layout.findViewById(R.id.tv_minus);
		tvPrice = (TextView) layout.findViewById(R.id.tv_prise);
		btnThird = (Button) layout.findViewById(R.id.btn_one_third);
		btnHalf = (Button) layout.findViewById(R.id.btn_half);
		btnAll = (Button) layout.findViewById(R.id.btn_all);
		tvLoss = (TextView) layout.findViewById(R.id.tv_loss);
		tvMaxBuyCount = (TextView) layout.findViewById(R.id.tv_max_count);
		tvBuyType = (TextView) layout.findViewById(R.id.tv_buy_type);
		tvConfirm = (TextView) layout.findViewById(R.id.tv_confirm);

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Focusable so the EditText can take keyboard input; ADJUST_RESIZE below lets the popup
		// resize when the keyboard opens instead of being covered.
		popView.setFocusable(true);
		popView.setBackgroundDrawable(dw);
		popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		
		imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
		popView.setOutsideTouchable(true);
		tvPlus.setOnClickListener(this);
		tvMinus.setOnClickListener(this);
		btnThird.setOnClickListener(this);
		btnHalf.setOnClickListener(this);
		btnAll.setOnClickListener(this);
		String maxBuyCount = String.format(ResourceUtils.getString(R.string.str_max_count_cover), buyMaxCount);
		SpannableStringBuilder selectBuilder = new SpannableStringBuilder(maxBuyCount);
		ForegroundColorSpan selectSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.black));
		// The black span runs from just after the first "买" to one character before the end. For
		// example, with "买" at index 2 in a 7-character string, it covers indices 3 to 5. If "买"
		// is absent, indexOf gives -1 and the span starts at 0.
		selectBuilder.setSpan(selectSpan, maxBuyCount.indexOf("买") + 1, maxBuyCount.length() - 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvMaxBuyCount.setText(selectBuilder);
		tvLoss.setText(FL_P);
		tvConfirm.setText("确定平仓");
		if (isBuyRise) {
			tvPrice.setText(positionPrice);
			tvBuyType.setText("买涨平仓");
		} else {
			tvPrice.setText(positionPrice);
			tvBuyType.setText("买跌平仓");
			tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_green));
			tvConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.global_green));
		}
	}

	public void show() {
		popView.showAtLocation((View) act.findViewById(layoutId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void close() {
		if (popView != null && popView.isShowing()) {
			popView.dismiss();
		}
	}

	/**
	 * Returns the raw field text, which may be empty or not numeric.
	 */
	public String getCoverCount() {
		return etCount.getText() + "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			close();
			// The popup closes before the callback runs, and the text is passed unchecked, so it
			// may be empty.
			tradeBuyPopViewListener.setSureListener(etCount.getText() + "");
			break;
		case R.id.tv_cancel:
			close();
			break;
		case R.id.btn_one_third:
			// Integer division rounds down, so buyMaxCount "10" gives 3. The pressed preset turns
			// orange and the other two turn grey.
			etCount.setText((Integer.valueOf(buyMaxCount) / 3) + "");
			btnThird.setBackgroundResource(R.drawable.btn_macket_orange_three_bg);
			btnHalf.setBackgroundResource(R.drawable.btn_macket_grey_two_bg);
			btnAll.setBackgroundResource(R.drawable.btn_macket_grey_all_bg);
			break;

		case R.id.btn_half:
			// buyMaxCount "10" gives 5, and "7" gives 3.
			etCount.setText((Integer.valueOf(buyMaxCount) / 2) + "");
			btnThird.setBackgroundResource(R.drawable.btn_macket_grey_three_bg);
			btnHalf.setBackgroundResource(R.drawable.btn_macket_orange_two_bg);
			btnAll.setBackgroundResource(R.drawable.btn_macket_grey_all_bg);
			break;

		case R.id.btn_all:
			etCount.setText(buyMaxCount);
			btnThird.setBackgroundResource(R.drawable.btn_macket_grey_three_bg);
			btnHalf.setBackgroundResource(R.drawable.btn_macket_grey_two_bg);
			btnAll.setBackgroundResource(R.drawable.btn_macket_orange_all_bg);
			break;

		case R.id.tv_minus:
			String inputString1 = etCount.getText() + "";
			if (!StringUtils.isEmpty(inputString1)) {

				int inputInt = Integer.valueOf(inputString1);
				// Minus stops at 1, and an empty field only shows a prompt.
				if (inputInt <= 1) {
					Toaster.showShortToast("购买数不能低于1手");
				} else {
					inputInt--;
					etCount.setText(inputInt + "");
				}
			} else {
				Toaster.showShortToast("请输入购买的数量");
			}
			break;

		case R.id.tv_plus:
			String inputString = etCount.getText() + "";
			if (!StringUtils.isEmpty(inputString)) {

				int inputInt = Integer.valueOf(inputString);
				// Plus stops at 10000; a value typed above that is left as it is, and only the
				// toast shows.
				if (inputInt >= 10000) {
					Toaster.showShortToast("最多购买10000手");
				} else {
					inputInt++;
					etCount.setText(inputInt + "");
				}
			} else {
				Toaster.showShortToast("请输入购买的数量");
			}
			break;
		}
	}
}
