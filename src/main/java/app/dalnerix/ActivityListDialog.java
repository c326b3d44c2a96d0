/*
 * Builds a bottom popup with three four-column activity grids: primary and secondary "room play"
 * activities come from AppActivityManager, and a game grid is filtered from IGameManager's list.
 * The base constructor calls afterInit first, which stores the inflated root, so the constructor
 * can then look up views through rootView. Each grid has its own click listener, and each listener
 * dismisses this dialog and forwards the picked item to the shared listener field. Room mode shows
 * only the game section, and otherwise the game section is the one hidden.
 */
package app.dalnerix;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ActivityAdapter;

import app.logproducer.AppContextHolder;

import listener.ActivitySelectListener;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.game.IGameManager;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.dallavan.match.common.room.BottomPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final
class ActivityListDialog
  extends BottomPopupWindow
{
  /**
   * Must stay without an initializer: Java runs field initializers after super() returns, so one
   * would overwrite the root that afterInit stored during the base constructor.
   */
  public View    rootView;
  public boolean	roomMode;
  /**
   * Read by the item listeners at click time; when null, a click only dismisses the dialog.
   */
  public ActivitySelectListener listener;

  public ActivityListDialog(
    final boolean                roomState,
    final Context                ctx,
    final ActivitySelectListener listen)
  {
    super(ctx, false);
    final AppActivityManager    manage;
    final RecyclerView          primaryView;
    final ActivityAdapter       liveAdapter;
    final MainItemListener		liveListen;
    final RecyclerView          playView;
    final RecyclerView          gameView;
    final ActivityAdapter       gameAdapter;
    final GameItemListener      gameListen;
    final List<ActivityBean>    list;

    this.roomMode = roomState;
    this.listener = listen;

    // rootView is set by afterInit while the base class is being constructed
    primaryView = (RecyclerView)this.rootView.findViewById(R.id.activity_list_rv);

    primaryView.setLayoutManager(new GridLayoutManager(this.mContext, 4));

    liveListen = new MainItemListener(this);
    manage = AppActivityManager.Holder.INSTANCE;
    liveAdapter = new ActivityAdapter(
      this.mContext,
      liveListen,
      manage.primaryActivities);

    primaryView.setAdapter(liveAdapter);

    playView = (RecyclerView)this.rootView.findViewById(R.id.activity_list_rv_room_play);
    // With no secondary activities, the label and list are hidden and no adapter is attached.
    if (manage.secondaryActivities.size() == 0) {
      this.rootView.findViewById(R.id.tv_room_play).setVisibility(View.GONE);
      playView.setVisibility(View.GONE);
    }
    else {
      final ActivityAdapter       playAdapter;
      final RoomPlayItemListener  playListen;

      playView.setLayoutManager(new GridLayoutManager(this.mContext, 4));

      playListen = new RoomPlayItemListener(this);
      playAdapter = new ActivityAdapter(
        this.mContext,
        playListen,
        manage.secondaryActivities);

      playView.setAdapter(playAdapter);
    }
    gameView = (RecyclerView)this.rootView.findViewById(R.id.activity_list_rv_game);

    gameView.setLayoutManager(new GridLayoutManager(this.mContext, 4));
    gameListen = new GameItemListener(this);

    {
      final ArrayList<ActivityBean> acts;
      final Iterator<ActivityBean> iter;

      list = new ArrayList<>();

      // The cast assumes the game manager's list is an ArrayList, and any other List type throws
      // ClassCastException here. The beans are shared, so setName changes the names seen by every
      // holder of that list.
      acts = (ArrayList<ActivityBean>) IGameManager.instance.activityList;

      iter = acts.iterator();

      while (iter.hasNext()) {
        final ActivityBean bean;

        bean  = iter.next();

        // Filters and renames in place. Category 4 gets the lucky-coins title, category 1 is kept
        // only for role types 2 or 3, and every other category passes through unchanged.
        if (bean.getCategory() != 1) {
          if (bean.getCategory() == 4) {
            bean.setName(
                  AppContextHolder.context.getString(R.string.lucky_coins_title));
          }

          list.add(bean);
        }
        else {
          final Integer	type;

          // Unboxing throws NullPointerException if roleType is null. That can only happen when a
          // category-1 item is present.
          type = manage.roomInfo.roleType;

          final int num = type.intValue();

          // For example, roleType 2 keeps the item under the lucky title, while roleType 1 drops
          // it from the grid.
          if (num == 2 || num == 3) {
            bean.setName(
                  AppContextHolder.context.getString(R.string.lucky_title));

            list.add(bean);
          }
        }
      }
    }
    gameAdapter = new ActivityAdapter(
      this.mContext,
      gameListen,
      list);

    gameView.setAdapter(gameAdapter);

    // All three grids are built first; this flag only decides which sections are visible, so room
    // play stays hidden in room mode even when it has items.
    if (this.roomMode) {
      this.rootView.findViewById(R.id.tv_tools).setVisibility(View.GONE);
      this.rootView.findViewById(R.id.activity_list_rv).setVisibility(View.GONE);
      this.rootView.findViewById(R.id.tv_room_play).setVisibility(View.GONE);
      this.rootView.findViewById(R.id.activity_list_rv_room_play).setVisibility(View.GONE);
    }
    else {
      this.rootView.findViewById(R.id.tv_game_central).setVisibility(View.GONE);
      this.rootView.findViewById(R.id.activity_list_rv_game).setVisibility(View.GONE);
    }
    return;
  }


  /**
   * Runs inside the base constructor, before roomMode and listener are assigned, so it only
   * records the root view.
   */
  @Override
  public final void afterInit(final View root)
  {
    this.rootView = root;
    return;
  }

  @Override
  public final int getLayoutId()
  {
    // The constructor looks up its view ids in this layout, so each id it uses must exist here or
    // the lookup returns null and construction throws.
    return (R.layout.room_activity_list);
  }

}
