/*
 * Binds the delivery-settings dialog layout: a root LinearLayout, a container holding nine
 * included item_review_setting rows, and fixed title, header, label and button views. The static
 * tables tell mapBindings which of 26 slots each view or include fills. The constructor casts
 * those slots into the parent class's fields and attaches the nine child bindings. The dialog
 * evaluates no expressions of its own, so its state is a dirty mask with one bit per child plus a
 * full-refresh bit, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each fan out to all nine children.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

import unnamed.BindingIds;

public class DialogDeliverySettingBindingImpl extends DialogDeliverySettingBinding  {

    /**
     * Slot 1 is the parent of the includes, and its nine item_review_setting entries fill slots 2
     * through 10 in the order given.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to fixed slots 11 through 25. With slot 0 for the root, slot 1 and the
     * include slots 2 to 10, this covers all 26 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 is the total slot count and has to equal the size passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.text_title, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.header_matching_game, 14);
        sViewsWithIds.put(R.id.header_daily, 15);
        sViewsWithIds.put(R.id.dynamic_container, 16);
        sViewsWithIds.put(R.id.header_review, 17);
        sViewsWithIds.put(R.id.label_review_count, 18);
        sViewsWithIds.put(R.id.btn_reviewcount_3, 19);
        sViewsWithIds.put(R.id.btn_reviewcount_5, 20);
        sViewsWithIds.put(R.id.btn_reviewcount_10, 21);
        sViewsWithIds.put(R.id.btn_reviewcount_20, 22);
        sViewsWithIds.put(R.id.btn_reviewcount_100, 23);
        sViewsWithIds.put(R.id.container_done, 24);
        sViewsWithIds.put(R.id.btn_done, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root once, filling a 26-entry array from the two static tables, and
     * that array feeds the private constructor.
     */
    public DialogDeliverySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DialogDeliverySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local field ids this binding observes, one per included child,
        // matching cases 0 to 8 in onFieldChange. Each cast reads the slot fixed by the static
        // tables: the include parent from 1, the nine child bindings from 2 to 10, and the
        // id-mapped views from 11 to 25. An index pointing at the wrong kind of object throws
        // ClassCastException when the dialog is built.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[5]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[3]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[9]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[2]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[4]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[10]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[6]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[8]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Resets the include parent's tag to null once slot lookup is done.
        this.container.setTag(null);
        // Registers all nine children as contained in this binding, so a rebind a child requests
        // is routed through this one.
        setContainedBinding(this.itemInterval);
        setContainedBinding(this.itemMatchingGame);
        setContainedBinding(this.itemMonth);
        setContainedBinding(this.itemPreviewMatchingGame);
        setContainedBinding(this.itemReport);
        setContainedBinding(this.itemStudy);
        setContainedBinding(this.itemToday);
        setContainedBinding(this.itemWeek);
        setContainedBinding(this.itemYesterday);
        // Slot 0 is always the root view that was passed in.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns only bit 9 (0x200), the full-refresh flag, which drops any per-child bits; the
     * children are covered by their own invalidateAll calls. A single requestRebind then queues
     * one pass for the whole dialog.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        itemPreviewMatchingGame.invalidateAll();
        itemMatchingGame.invalidateAll();
        itemReport.invalidateAll();
        itemInterval.invalidateAll();
        itemToday.invalidateAll();
        itemYesterday.invalidateAll();
        itemWeek.invalidateAll();
        itemMonth.invalidateAll();
        itemStudy.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's mask is nonzero or any child has work, checking the children
     * in a fixed order and stopping at the first hit. Example: after itemWeek signals, the mask is
     * 0x8 and the method returns at the first check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemPreviewMatchingGame.hasPendingBindings()) {
            return true;
        }
        if (itemMatchingGame.hasPendingBindings()) {
            return true;
        }
        if (itemReport.hasPendingBindings()) {
            return true;
        }
        if (itemInterval.hasPendingBindings()) {
            return true;
        }
        if (itemToday.hasPendingBindings()) {
            return true;
        }
        if (itemYesterday.hasPendingBindings()) {
            return true;
        }
        if (itemWeek.hasPendingBindings()) {
            return true;
        }
        if (itemMonth.hasPendingBindings()) {
            return true;
        }
        if (itemStudy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables: the id and value are ignored, nothing is stored, and
     * every call reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Hands the same owner, null included, to the parent class and then to each of the nine
     * children, so all ten bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemPreviewMatchingGame.setLifecycleOwner(lifecycleOwner);
        itemMatchingGame.setLifecycleOwner(lifecycleOwner);
        itemReport.setLifecycleOwner(lifecycleOwner);
        itemInterval.setLifecycleOwner(lifecycleOwner);
        itemToday.setLifecycleOwner(lifecycleOwner);
        itemYesterday.setLifecycleOwner(lifecycleOwner);
        itemWeek.setLifecycleOwner(lifecycleOwner);
        itemMonth.setLifecycleOwner(lifecycleOwner);
        itemStudy.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notice by local field id to the handler for the child registered under it.
     * Ids 0 to 8 match bits 0 to 8 of mDirtyFlags as the flag mapping lists. Any other id returns
     * false, and the result tells the caller whether a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemReport((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 1 :
                return onChangeItemStudy((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 2 :
                return onChangeItemMatchingGame((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 3 :
                return onChangeItemWeek((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 4 :
                return onChangeItemYesterday((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 5 :
                return onChangeItemPreviewMatchingGame((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 6 :
                return onChangeItemInterval((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 7 :
                return onChangeItemMonth((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 8 :
                return onChangeItemToday((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BindingIds._all) sets bit 0. Any other field id returns false
     * and leaves the mask alone, and the eight handlers below follow the same rule with their own
     * bit.
     */
    private boolean onChangeItemReport(lib.wordbit.databinding.ItemReviewSettingBinding ItemReport, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStudy(lib.wordbit.databinding.ItemReviewSettingBinding ItemStudy, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMatchingGame(lib.wordbit.databinding.ItemReviewSettingBinding ItemMatchingGame, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: itemWeek notifying BindingIds._all arrives as local id 3 and ORs in 0x8.
     * hasPendingBindings then reports true until executeBindings zeroes the mask.
     */
    private boolean onChangeItemWeek(lib.wordbit.databinding.ItemReviewSettingBinding ItemWeek, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemYesterday(lib.wordbit.databinding.ItemReviewSettingBinding ItemYesterday, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPreviewMatchingGame(lib.wordbit.databinding.ItemReviewSettingBinding ItemPreviewMatchingGame, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemInterval(lib.wordbit.databinding.ItemReviewSettingBinding ItemInterval, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMonth(lib.wordbit.databinding.ItemReviewSettingBinding ItemMonth, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemToday(lib.wordbit.databinding.ItemReviewSettingBinding ItemToday, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the mask under the lock before any work runs. A change arriving while the children
     * execute then sets a fresh bit for the next pass instead of being wiped. The pass only runs
     * each child's pending bindings, in the same order as invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemPreviewMatchingGame);
        executeBindingsOn(itemMatchingGame);
        executeBindingsOn(itemReport);
        executeBindingsOn(itemInterval);
        executeBindingsOn(itemToday);
        executeBindingsOn(itemYesterday);
        executeBindingsOn(itemWeek);
        executeBindingsOn(itemMonth);
        executeBindingsOn(itemStudy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemReport
        flag 1 (0x2L): itemStudy
        flag 2 (0x4L): itemMatchingGame
        flag 3 (0x8L): itemWeek
        flag 4 (0x10L): itemYesterday
        flag 5 (0x20L): itemPreviewMatchingGame
        flag 6 (0x40L): itemInterval
        flag 7 (0x80L): itemMonth
        flag 8 (0x100L): itemToday
        flag 9 (0x200L): null
    flag mapping end*/
}
