/*
 * Builds a full-width bottom popup where the user picks one gift pack from a horizontal list and
 * sets a join-self switch before starting. The pack list is parsed from the activity bean's chip
 * JSON, and the first pack is checked and stored in selectedGift. Three listeners share this popup
 * through its public fields: GiftChooseItemListener updates selectedGift and the start label,
 * JoinSelfSwitchListener updates joinSelf and saves it, and StartClickListener reads both plus
 * callback. The caller sets callback after construction; while it is null, the start and introduce
 * buttons do nothing.
 */
package app.dalnerix;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GiftChooseAdapter;

import app.image.DisplayUtils;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.bean.GiftChooseBean;
import com.app.activitylib.luckybox.helper.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

public final
class GiftChoosePopup
  extends PopupWindow
{
  /**
   * Null until the caller sets it; StartClickListener casts it to PopupCallback, so any other
   * implementation throws ClassCastException on start.
   */
  public ChooseCallback        callback;
  public Context               context;
  public ActivityBean  activityBean;
  /**
   * Stays null when the bean is null, the JSON fails to parse or holds no packs; the start label
   * then keeps its layout text.
   */
  public GiftChooseBean selectedGift;
  public boolean       joinSelf;

  public GiftChoosePopup(
    final Context     ctx,
    final ActivityBean bean)
  {
    super(ctx);
    final View contentView;
    final LayoutInflater inflater;
    final RecyclerView		recycler;
    final TextView start;
    final ImageView			introduce;
    final String       value;
    List<GiftChooseBean> datas;
    final GiftChooseAdapter  giftAdapter;    //礼包选择
    final Context		context;
    final LinearLayoutManager			layoutManager;
    final int val;
    final SpacingItemDecoration		decoration;
    final Switch selfSwitch;
    final ActivityPreferences preferences;
    final Boolean     joinSelfValue;
    final Switch joinSwitch;         //单独参与开关

    this.context = ctx;
    this.activityBean = bean;

    inflater = LayoutInflater.from(ctx);

    datas = null;

    contentView = inflater.inflate(
      R.layout.room_gift_choose_layout,
      null);

    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    this.setContentView(contentView);
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setAnimationStyle(R.style.tamipro_bottom_hor_pop);

    this.setBackgroundDrawable(new ColorDrawable());
    this.setFocusable(true);
    this.setOutsideTouchable(true);
    this.setTouchable(true);
    recycler = (RecyclerView)contentView.findViewById(R.id.gift_choose_rv);
    start = (TextView)contentView.findViewById(R.id.tv_gift_choose_start);
    introduce = (ImageView)contentView.findViewById(R.id.gift_choose_introduce);

    introduce.setOnClickListener(
      new IntroduceClickListener(this));

    context = this.context;
    // A null bean skips parsing, which leaves the adapter with a null data list.
    if (this.activityBean != null) {
      value = this.activityBean.getChip();

      try {
        final List<GiftChooseBean> parsed;
        parsed = AppHelpers.listFromJson(
          value,
          GiftChooseBean.class);

        if (parsed != null) {
          final ArrayList<GiftChooseBean> list;

          list = (ArrayList<GiftChooseBean>) parsed;

          if (list.size() > 0) {
            // the first gift is preselected
            list.get(0).setCheck(true);

            this.selectedGift = list.get(0);

            datas = parsed;
          }
        }
      }
      catch (final Exception e) {
        e.printStackTrace();
      }
    }
    giftAdapter = new GiftChooseAdapter(
      context,
      datas);

    layoutManager = new LinearLayoutManager(
      ctx,
      LinearLayoutManager.HORIZONTAL,
      false);

    recycler.setLayoutManager(layoutManager);

    // Spacing of 15 dp between items, converted to pixels for the current screen density.
    val = DisplayUtils.dp(15);
    decoration = new SpacingItemDecoration(val);

    recycler.addItemDecoration(decoration);

    recycler.setAdapter(giftAdapter);

    giftAdapter.chooseListener = new GiftChooseItemListener(
      this,
      giftAdapter,
      start);


    selfSwitch = (Switch)contentView.findViewById(R.id.sw_gift_choose);

    preferences = ActivityPreferences.InstanceHolder.instance;

    // The saved switch state defaults to true when no value has been stored yet.
    joinSelfValue = (Boolean)preferences.getPreference(
      "joinSelf_switch",
      Boolean.valueOf(true));

    this.joinSelf = joinSelfValue.booleanValue();

    // Set before the listener is attached, so applying the initial state does not write the
    // preference back.
    selfSwitch.setChecked(this.joinSelf);

    joinSwitch = selfSwitch;
    joinSwitch.setOnCheckedChangeListener(
      new JoinSelfSwitchListener(this));

    start.setOnClickListener(
      new StartClickListener(this));

    if (this.selectedGift != null) {
      start.setText(
        this.context.getString(R.string.gift_choose_start, Integer.valueOf(this.selectedGift.getChipNum())));
    }

    return;
  }

  public
  interface ChooseCallback {
  }


}
