// Stand-in for material-cab (com.afollestad:material-cab, not served here): a contextual action
// bar shown in a Toolbar that replaces a ViewStub (or reuses a Toolbar) in the activity layout.
package com.afollestad.materialcab;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.io.Serializable;

public class MaterialCab implements Serializable {

    public interface Callback {
        boolean onCabCreated(MaterialCab cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(MaterialCab cab);
    }

    private final int attacherId;
    private int menuRes;
    private int closeDrawableRes;
    private int backgroundColor;
    private boolean active;
    private transient CharSequence title;
    private transient AppCompatActivity activity;
    private transient Toolbar toolbar;
    private transient Callback callback;

    public MaterialCab(AppCompatActivity activity, int attacherId) {
        this.activity = activity;
        this.attacherId = attacherId;
    }

    public MaterialCab setMenu(int menuRes) {
        this.menuRes = menuRes;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            if (menuRes != 0) {
                toolbar.inflateMenu(menuRes);
            }
        }
        return this;
    }

    public MaterialCab setCloseDrawableRes(int closeDrawableRes) {
        this.closeDrawableRes = closeDrawableRes;
        if (toolbar != null) {
            toolbar.setNavigationIcon(closeDrawableRes);
        }
        return this;
    }

    public MaterialCab setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        return this;
    }

    public MaterialCab setTitle(CharSequence title) {
        this.title = title;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        return this;
    }

    /**
     * Shows the bar and calls onCabCreated; if that returns false the bar is finished at once.
     */
    public MaterialCab start(Callback callback) {
        this.callback = callback;
        attach();
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(backgroundColor);
        setMenu(menuRes);
        if (closeDrawableRes != 0) {
            toolbar.setNavigationIcon(closeDrawableRes);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return MaterialCab.this.callback != null && MaterialCab.this.callback.onCabItemClicked(item);
            }
        });
        toolbar.setVisibility(View.VISIBLE);
        active = true;
        if (callback != null && !callback.onCabCreated(this, toolbar.getMenu())) {
            finish();
        }
        return this;
    }

    public boolean isActive() {
        return active;
    }

    /** Hides the bar and calls onCabFinished (its result is not used). */
    public void finish() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        boolean wasActive = active;
        active = false;
        if (wasActive && callback != null) {
            callback.onCabFinished(this);
        }
    }

    /** Finds the Toolbar at attacherId, first replacing a ViewStub there with a new Toolbar. */
    private void attach() {
        if (toolbar != null) {
            return;
        }
        View view = activity.findViewById(attacherId);
        if (view instanceof Toolbar) {
            toolbar = (Toolbar) view;
        } else if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            ViewGroup.LayoutParams params = stub.getLayoutParams();
            parent.removeViewInLayout(stub);
            toolbar = new Toolbar(activity);
            toolbar.setId(attacherId);
            if (params != null) {
                parent.addView(toolbar, index, params);
            } else {
                parent.addView(toolbar, index);
            }
        } else {
            throw new IllegalStateException("No ViewStub or Toolbar found for the CAB attacher id.");
        }
    }
}
