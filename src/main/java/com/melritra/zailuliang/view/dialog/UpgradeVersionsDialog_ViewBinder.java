/*
 * Lets ButterKnife bind an UpgradeVersionsDialog by creating an UpgradeVersionsDialog_ViewBinding,
 * which does the view lookups and click wiring.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradeVersionsDialog_ViewBinder implements ViewBinder<UpgradeVersionsDialog> {
    @Override public Unbinder bind(Finder finder, UpgradeVersionsDialog target, Object source) {
        return new UpgradeVersionsDialog_ViewBinding<>(target, finder, source);
    }
}
