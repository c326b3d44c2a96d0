/*
 * Base for popup menus that keep an ordered list of MenuItemAction entries and route row clicks
 * back to a listener. Subclasses create the list in initMenu, which the constructor calls, and
 * build the PopupWindow in showMenu. setMenu appends entries and raises menuUpdated so that a
 * subclass knows to rebuild. The shared onClickListener reads a row's Integer tag as an index into
 * menuList, reports that item, then closes the popup.
 */
package com.obnotro.app.room.room.member.navmenu;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class VivaShowPopMenu {
    public PopupWindow popupWindow;
    public ItemClickListener mItemClickListener;
    /**
     * Set to true by the constructor and by setMenu whenever it appends an entry.
     */
    public boolean menuUpdated;
    public List<MenuItemAction> menuList;
    // 是否全屏显示
    public boolean isFullScreen = false;

    /**
     * Opaque by default; this base class only stores the value.
     */
    public int alpha = 255;


    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void isFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public VivaShowPopMenu() {
        initMenu();
        menuUpdated = true;
    }

    /**
     * Null or empty input resets the list through initMenu without setting menuUpdated. Otherwise,
     * each new entry is copied with the given temp flag, existing entries are kept, and duplicates
     * found by hasMenu are skipped.
     */
    public void setMenu(List<MenuItemAction> menuItemList, boolean temp) {
        if (menuItemList == null || menuItemList.size() == 0) {
            initMenu();
            return;
        }
        for (MenuItemAction menuItemAction : menuItemList) {
            if (!hasMenu(menuItemAction.name, menuItemAction.tag)) {
                MenuItemAction itemAction = new MenuItemAction(menuItemAction.name, menuItemAction.tag, menuItemAction.icon, temp);
                menuList.add(itemAction);
                menuUpdated = true;
            }

        }
    }

    public abstract void initMenu();

    public abstract void showMenu(View parent);

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * Matches on name or tag, so sharing either one counts as a duplicate: adding ("Report", "r2")
     * when ("Report", "r1") exists is skipped.
     */
    private boolean hasMenu(String menuName, String tag) {
        boolean isExit = false;
        for (MenuItemAction data : menuList) {
            if (data.name.equals(menuName) || data.tag.equals(tag)) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            // Views without an Integer tag, such as the nav menu's container layout that shares
            // this listener, are ignored.
            if (!(object instanceof Integer)) {
                return;
            }
            int position = (Integer) object;
            MenuItemAction action = menuList.get(position);
            if (mItemClickListener != null) {
                mItemClickListener.clickItem(action);
            }
            // Closes the popup only after the listener has been told which item was picked.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * The name and tag identify an entry for the duplicate check in setMenu; temp is stored
     * exactly as given.
     */
    public static class MenuItemAction {
        public String name;
        public int weight;
        public String tag;
        public boolean temp;
        public Drawable icon;

        public MenuItemAction(String name, String tag, boolean temp) {
            this.name = name;
            this.tag = tag;
            this.temp = temp;
        }

        public MenuItemAction(String name, String tag, Drawable icon, boolean temp) {
            this.name = name;
            this.tag = tag;
            this.icon = icon;
            this.temp = temp;
        }
    }

    public interface ItemClickListener {
        void clickItem(MenuItemAction menuItemAction);
    }


}
