// Stand-in for AppCompat's MenuBuilder: a Menu that hands each call on to the platform's menu.
package androidx.appcompat.view.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public class MenuBuilder implements Menu {

    private final Context context;
    private final Menu menu;

    /**
     * AppCompat's MenuBuilder is built from a context alone and holds its own items; this one
     * holds none and forwards each Menu call to the wrapped menu.
     */
    public MenuBuilder(Context context, Menu menu) {
        this.context = context;
        this.menu = menu;
    }

    public Context getContext() { return context; }
    /**
     * Does nothing unless the wrapped menu is the platform's internal MenuBuilder, whereas
     * AppCompat's MenuBuilder stores the flag itself.
     */
    public void setOptionalIconsVisible(boolean visible) {
        if (menu instanceof com.android.internal.view.menu.MenuBuilder) {
            ((com.android.internal.view.menu.MenuBuilder) menu).setOptionalIconsVisible(visible);
        }
    }

    public MenuItem add(CharSequence title) { return menu.add(title); }
    public MenuItem add(int titleRes) { return menu.add(titleRes); }
    public MenuItem add(int group, int id, int order, CharSequence title) { return menu.add(group, id, order, title); }
    public MenuItem add(int group, int id, int order, int titleRes) { return menu.add(group, id, order, titleRes); }
    public SubMenu addSubMenu(CharSequence title) { return menu.addSubMenu(title); }
    public SubMenu addSubMenu(int titleRes) { return menu.addSubMenu(titleRes); }
    public SubMenu addSubMenu(int group, int id, int order, CharSequence title) { return menu.addSubMenu(group, id, order, title); }
    public SubMenu addSubMenu(int group, int id, int order, int titleRes) { return menu.addSubMenu(group, id, order, titleRes); }
    public int addIntentOptions(int group, int id, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] items) {
        return menu.addIntentOptions(group, id, order, caller, specifics, intent, flags, items);
    }
    public void removeItem(int id) { menu.removeItem(id); }
    public void removeGroup(int group) { menu.removeGroup(group); }
    public void clear() { menu.clear(); }
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { menu.setGroupCheckable(group, checkable, exclusive); }
    public void setGroupVisible(int group, boolean visible) { menu.setGroupVisible(group, visible); }
    public void setGroupEnabled(int group, boolean enabled) { menu.setGroupEnabled(group, enabled); }
    public boolean hasVisibleItems() { return menu.hasVisibleItems(); }
    public MenuItem findItem(int id) { return menu.findItem(id); }
    public int size() { return menu.size(); }
    public MenuItem getItem(int index) { return menu.getItem(index); }
    public void close() { menu.close(); }
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return menu.performShortcut(keyCode, event, flags); }
    public boolean isShortcutKey(int keyCode, KeyEvent event) { return menu.isShortcutKey(keyCode, event); }
    public boolean performIdentifierAction(int id, int flags) { return menu.performIdentifierAction(id, flags); }
    public void setQwertyMode(boolean isQwerty) { menu.setQwertyMode(isQwerty); }
}
