/*
 * Shows a bottom popup where the user picks how many lots to order, either buying on a rise (using
 * the buy price) or on a fall (using the sale price). The constructor inflates the layout, wires
 * every control to this class's onClick, and seeds the count with a third of the maximum
 * affordable lots. setTextViewData holds the shared state: it derives the price, the maximum count
 * and the loss figure, and the TextWatcher calls it again on every edit of the count. Show,
 * dismiss and confirm events are passed on to the TradeBuyPopViewListener given by the caller.
 */
package com.selsarex.selsarex.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;

public class TradeBuyPopView implements View.OnClickListener {

    public PopupWindow popView;
    private Activity act;
    private EditText etCount;
    private TextView tvMinus;
    private TextView tvPrice;
    private Button btnThird;
    private Button btnHalf;
    private Button btnAll;
    private TextView tvMaxBuyCount;
    private TextView tvBuyType;
    private TextView tvLoss;
    /**
     * Cached text of the last computation in setTextViewData; buyMaxCount is later parsed as an
     * int by the preset, plus and minus handlers.
     */
    private String prize;
    private String buyMaxCount;
    private String loss;
    private int layoutId;
    double useAsset;
    InputMethodManager imm;
    TradeBuyPopViewListener tradeBuyPopViewListener;
    /**
     * Chooses the branch in setTextViewData: true uses getBuyprice, false uses getSaleprice.
     */
    boolean isBuyRise;
    private TextView tvConfirm;
    private TextView tvPlus;

    /**
     * Returns whatever price text setTextViewData last put on screen, not a freshly fetched price.
     */
    public String getTimelyPrice() {
        return tvPrice.getText() + "";
    }

    /**
     * Callbacks the host gets from this popup; setSureListener receives the raw count text,
     * unvalidated.
     */
    public interface TradeBuyPopViewListener {
        void setShwoListener();

        void setDismissListener();

        void setSureListener(String productNumber);

        void setCancleListener();
    }

    /**
     * layoutId must name a view in act; show() anchors the popup to it.
     */
    public TradeBuyPopView(final Activity act, int layoutId, boolean isBuy, final ProductListResponse.ProductListBean productListBean, final double useAsset, final TradeBuyPopViewListener tradeBuyPopViewListener) {
        this.act = act;
        this.layoutId = layoutId;
        this.tradeBuyPopViewListener = tradeBuyPopViewListener;
        this.isBuyRise = isBuy;
        this.useAsset = useAsset;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.pw_trade_buy, null);
        popView = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setAnimationStyle(R.style.PopupAnimation);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tvDialogTitle = (TextView) layout.findViewById(R.id.tv_buy_count_type);
        etCount = (EditText) layout.findViewById(R.id.et_count);
        tvPlus = (TextView) layout.findViewById(R.id.tv_plus);
        tvMinus = (TextView) layout.findViewById(R.id.tv_minus);
        tvPrice = (TextView) layout.findViewById(R.id.tv_prise);

        btnThird = (Button) layout.findViewById(R.id.btn_one_third);
        btnHalf = (Button) layout.findViewById(R.id.btn_half);
        btnAll = (Button) layout.findViewById(R.id.btn_all);
        tvMaxBuyCount = (TextView) layout.findViewById(R.id.tv_max_count);
        tvBuyType = (TextView) layout.findViewById(R.id.tv_buy_type);
        tvConfirm = (TextView) layout.findViewById(R.id.tv_confirm);
        tvLoss = (TextView) layout.findViewById(R.id.tv_loss);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popView.setFocusable(true);
        // A non-null background together with setOutsideTouchable(true) lets taps outside the
        // popup dismiss it.
        popView.setBackgroundDrawable(dw);
        popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        imm = (InputMethodManager) act.getSystemService(act.INPUT_METHOD_SERVICE);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
        popView.setOutsideTouchable(true);
        tvPlus.setOnClickListener(this);
        tvMinus.setOnClickListener(this);
        btnThird.setOnClickListener(this);
        btnHalf.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        popView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                tradeBuyPopViewListener.setDismissListener();
            }
        });

        // Must run before the next line, because it fills buyMaxCount, which that line parses.
        setTextViewData(productListBean, useAsset, true);
        // Starts at a third of the maximum with integer division, e.g. a maximum of 10 gives 3.
        etCount.setText(Integer.valueOf(buyMaxCount) / 3 + "");

        //买涨
        if (isBuy) {
            tvBuyType.setText("买涨");
            tvDialogTitle.setText("买涨价格：");
            tvConfirm.setText("确定买涨");
            tvPrice.setText(productListBean.getBuyprice() + "");
        } else {
            tvPrice.setText(productListBean.getSaleprice() + "");
            tvBuyType.setText("买跌");
            tvDialogTitle.setText("买跌价格：");
            tvConfirm.setText("确定买跌");
            tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_green));
            tvConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.global_green));
        }

        // The field starts non-focusable; this click is what makes it editable, opens the keyboard
        // and moves the cursor to the end of any text.
        etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCount.setFocusable(true);
                etCount.setFocusableInTouchMode(true);
                etCount.requestFocus();
                imm.showSoftInput(etCount, 0);

                if (!StringUtils.isBlank(etCount.getText() + ""))
                    etCount.setSelection(etCount.getText().length());
            }
        });
        // Highlights the one-third preset so it matches the initial count set above.
        btnThird.setBackgroundResource(R.drawable.btn_macket_orange_three_bg);
        btnHalf.setBackgroundResource(R.drawable.btn_macket_grey_two_bg);
        btnAll.setBackgroundResource(R.drawable.btn_macket_grey_all_bg);
        etCount.setFocusable(false);

        // The watcher is added after the initial setText calls, so those do not trigger a
        // recompute. Every later change, including the preset buttons and plus/minus, recomputes
        // with isInit false, which keeps the user's count.
        etCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setTextViewData(productListBean, useAsset, false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // The listener is told before the window appears.
        tradeBuyPopViewListener.setShwoListener();
        popView.showAtLocation((View) act.findViewById(layoutId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    public void close() {
        if (popView != null && popView.isShowing()) {
            popView.dismiss();
        }
    }

    /**
     * Recomputes the displayed values from the product and the available assets; isInit true also
     * resets the count to a third of the new maximum.
     */
    public void setTextViewData(ProductListResponse.ProductListBean productListBean, double useAsset, boolean isInit) {
        this.useAsset = useAsset;
        if (isBuyRise) {
            prize = productListBean.getBuyprice() + "";
            // The maximum count is the assets divided by price, ctS and maV, cut to a whole
            // number. For example, 1000 / 50 / 2 / 1 = 10.0, which becomes "10".
            buyMaxCount = (int) (useAsset / productListBean.getBuyprice() / productListBean.getCtS() / productListBean.getMaV()) + "";
            if (isInit)
                etCount.setText(Integer.valueOf(buyMaxCount) / 3 + "");
            // An empty count shows "0.00". Otherwise the loss is price × ctS × maV × count, e.g.
            // 50 × 2 × 1 × 3 = 300, formatted by BigDecimalUtils.
            if (StringUtils.isEmpty(etCount.getText())) {
                loss = "0.00";
            } else {
                loss = BigDecimalUtils.decimalFormat(productListBean.getBuyprice() * productListBean.getCtS() * productListBean.getMaV() * Double.valueOf(etCount.getText() + ""));
            }
        } else {
            // Mirrors the buy-on-rise branch, but every figure is based on the sale price.
            prize = productListBean.getSaleprice() + "";
            buyMaxCount = (int) (useAsset / productListBean.getSaleprice() / productListBean.getCtS() / productListBean.getMaV()) + "";
            if (isInit)
                etCount.setText(Integer.valueOf(buyMaxCount) / 3 + "");
            if (StringUtils.isEmpty(etCount.getText())) {
                loss = "0.00";
            } else {
                loss = BigDecimalUtils.decimalFormat(productListBean.getSaleprice() * productListBean.getCtS() * productListBean.getMaV() * Double.valueOf(etCount.getText() + ""));
            }
        }
        tvPrice.setText(prize);
        tvLoss.setText(loss);
        // Builds the "maximum count" label from the str_max_count template filled with
        // buyMaxCount.
        SpannableStringBuilder selectBuilder = new SpannableStringBuilder(String.format(ResourceUtils.getString(R.string.str_max_count), buyMaxCount));
        ForegroundColorSpan selectSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.black));
        // Colours black the characters after the first "买", up to but not including the last
        // character. If there is no "买", indexOf gives -1 and the span starts at 0.
        selectBuilder.setSpan(selectSpan, String.format(ResourceUtils.getString(R.string.str_max_count), buyMaxCount).indexOf("买") + 1,
                String.format(ResourceUtils.getString(R.string.str_max_count), buyMaxCount).length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMaxBuyCount.setText(selectBuilder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                close();
                break;
            case R.id.tv_confirm:
                // Only hands the count to the listener; dismissing the popup is left to the
                // caller.
                tradeBuyPopViewListener.setSureListener(etCount.getText() + "");
                break;
            case R.id.btn_one_third:
                // The presets fill a third, a half or all of buyMaxCount (with a maximum of 10
                // these are 3, 5 and 10) and highlight the chosen button orange while greying the
                // others.
                etCount.setText(Integer.valueOf(buyMaxCount) / 3 + "");
                btnThird.setBackgroundResource(R.drawable.btn_macket_orange_three_bg);
                btnHalf.setBackgroundResource(R.drawable.btn_macket_grey_two_bg);
                btnAll.setBackgroundResource(R.drawable.btn_macket_grey_all_bg);
                break;
            case R.id.btn_half:
                etCount.setText(Integer.valueOf(buyMaxCount) / 2 + "");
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
            // Decrements the count but stops at 0 with a toast; an empty field only shows a
            // prompt.
            case R.id.tv_minus:
                String inputString1 = etCount.getText() + "";
                if (!StringUtils.isEmpty(inputString1)) {
                    int inputInt = Integer.valueOf(inputString1).intValue();
                    if (inputInt == 0) {
                        Toaster.showShortToast("购买数不能低于1手");
                    } else {
                        etCount.setText(--inputInt + "");
                    }
                } else {
                    Toaster.showShortToast("请输入购买的数量");
                }
                break;
            // Increments only while the count is below buyMaxCount, so this button never goes past
            // the maximum.
            case R.id.tv_plus:
                String inputString = etCount.getText() + "";
                if (!StringUtils.isEmpty(inputString)) {
                    int inputInt = Integer.valueOf(inputString).intValue();

                    if (inputInt < Integer.valueOf(buyMaxCount).intValue())
                        etCount.setText(++inputInt + "");
                    else
                        Toaster.showShortToast("超过最大购买手数");
                } else {
                    Toaster.showShortToast("请输入购买的数量");
                }
                break;
        }
    }

}
