/*
 * Connects a filter-and-sort settings layout to a FilterSortViewModel. Nine LiveData fields drive
 * the visibility of four view groups, the text of three labels and the checked state of two
 * switches, while four buttons and two switches send user actions back. Each observed LiveData
 * owns one bit in mDirtyFlags, which R sets when that LiveData reports a change. setViewModel sets
 * bit 0x200 and the constructor sets 0x400, and every field's mask includes both bits, so either
 * one forces a full re-read. executeBindings takes and clears the flags under the object lock,
 * reads only the dirty fields, registers their observers again, then writes only the views those
 * fields feed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.CheckedBindingAdapter;
import app.resources.ActionType;
import app.resources.AnalyticsArea;
import app.resources.ScreenName;
import app.factory.FilterSortViewModel;
import app.factory.ItemSelectType;
import listener.ClickListener;
import listener.SwitchListener;
import logging.AppLogger;

public final class GalleryFilterSortBinding extends SettingsBinding implements ClickListener.ClickHandler {
    /**
     * Maps each listed view resource id to a slot from 14 to 26 in the 27-entry array given to the
     * private constructor; slots 0 to 13 hold the views that constructor casts and hands on.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131231765, 14);
        sViewIds.put(2131232179, 15);
        sViewIds.put(2131231921, 16);
        sViewIds.put(2131231922, 17);
        sViewIds.put(2131232181, 18);
        sViewIds.put(2131231926, 19);
        sViewIds.put(2131231232, 20);
        sViewIds.put(2131232180, 21);
        sViewIds.put(2131231923, 22);
        sViewIds.put(2131232185, 23);
        sViewIds.put(2131231924, 24);
        sViewIds.put(2131232186, 25);
        sViewIds.put(2131231925, 26);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    public final SwitchListener mSwitchListener5;
    /**
     * Each listener is built with a number; the click numbers 1, 2, 3 and 6 match the cases of
     * _internalCallbackOnClick, and which view gets which listener is decided once in
     * executeBindings, not by declaration order.
     */
    public final ClickListener mClickListener1;
    public final SwitchListener mSwitchListener4;
    public final ClickListener mClickListener3;
    public final ClickListener mClickListener6;
    public final ClickListener mClickListener2;

    public GalleryFilterSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 27 is the highest slot in sViewIds, 26, plus one, so the mapped views and the
        // 14 bound views all fit in the array.
        this(bindingComponent, root, ViewDataBinding.Q(root, 27, sViewIds));
    }
    private GalleryFilterSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not index order: the first three
        // buttons come from slots 3, 8 and 6, and slot 0, the root ConstraintLayout, is not passed
        // up but only has its tag cleared below.
        super(bindingComponent, root
            , (Button) bindings[3]
            , (Button) bindings[8]
            , (Button) bindings[6]
            , (Button) bindings[13]
            , (Group) bindings[1]
            , (Group) bindings[9]
            , (Group) bindings[4]
            , (Group) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (Switch) bindings[10]
            , (Switch) bindings[12]
            , (TextView) bindings[5]
            );
        // Clears the tag of every view handed to the superclass, and of the root layout, before
        // setRootTag ties the root view to this binding.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.group3.setTag(null);
        this.group4.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.section1DayLabel.setTag(null);
        this.section1MonthLabel.setTag(null);
        this.section1Switch.setTag(null);
        this.section2Switch.setTag(null);
        this.section1YearLabel.setTag(null);
        setRootTag(root);
        // listeners
        mSwitchListener5 = new SwitchListener(this, 5);
        mClickListener1 = new ClickListener(this, 1);
        mSwitchListener4 = new SwitchListener(this, 4);
        mClickListener3 = new ClickListener(this, 3);
        mClickListener6 = new ClickListener(this, 6);
        mClickListener2 = new ClickListener(this, 2);
        // 0x400 marks the one-time listener setup in executeBindings
        synchronized(this) {
                // Only 0x400 is kept, replacing the all-ones starting value; because 0x400 is also
                // part of every field mask (0x601 to 0x700), the first pass still reads all nine
                // fields and writes every view.
                mDirtyFlags = 0x400L;
        }
        // Nothing is shown on the views until this first pass of executeBindings has run.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; executeBindings zeroes all bits at its start, so
     * this stays false until R, setViewModel or the constructor set a bit again.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 is in every field mask, so after a swap the next pass reads all nine LiveData
     * fields from the new model and moves each observer slot onto them. With null, the groups
     * become GONE, the labels get null text and the switches are unchecked, because safeUnbox
     * reads the missing Booleans as false.
     */
    @Override
    public final void setViewModel(FilterSortViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        C();
        super.requestRebind();
    }

    /**
     * Handles a change report for the LiveData in slot localFieldId, the same slot numbers 0 to 8
     * that executeBindings passes to updateLiveDataRegistration. Only fieldId 0 marks the slot
     * dirty, by setting bit 1 shifted left by the slot number (slot 3 sets 0x8, slot 8 sets
     * 0x100). The return value says whether a bit was set; other slots and other field ids return
     * false.
     */
    @Override
    public final boolean R(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0(fieldId);
            case 1 :
                return onChangeField1(fieldId);
            case 2 :
                return onChangeField2(fieldId);
            case 3 :
                return onChangeField3(fieldId);
            case 4 :
                return onChangeField4(fieldId);
            case 5 :
                return onChangeField5(fieldId);
            case 6 :
                return onChangeField6(fieldId);
            case 7 :
                return onChangeField7(fieldId);
            // Slot 8 is iEnableSort; its bit 0x100 is set inline rather than through a helper,
            // under the same fieldId 0 rule.
            case 8 : {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x100L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }
    /**
     * Slot 0, iFilterMonth, sets 0x1; the seven helpers below follow the same pattern with 0x2 to
     * 0x80 for slots 1 to 7. Each sets its bit under the object lock, so a bit set while
     * executeBindings runs is kept for the next pass.
     */
    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeField7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each field is tested against its own bit plus 0x200 and 0x400. Example: a change to
     * iFilterFileType alone gives dirty 0x8; 0x8 & 0x608 is nonzero while every other mask, 0x400
     * included, gives zero, so only section1MonthLabel is rewritten and the listeners are not
     * touched.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change fired while the views are being
        // written sets a fresh bit for a later pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterSortViewModel viewModel = mViewModel;
        boolean viewModelIFilterMonthValue;
        int group3Visibility;
        int group1Visibility;
        String viewModelIFilterFileTypeValue;
        String viewModelIFilterDateMonthValue;
        int group2Visibility;
        boolean viewModelIFilterDateDayValue;
        String viewModelIFilterSecondSortTitleValue;
        int group4Visibility;

        // 0x7ff covers the nine field bits plus 0x200 and 0x400; if none is set, the else branch
        // gives every local a default and every write below is skipped by its own mask.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelIFilterMonth = null;
                    if (viewModel != null) {
                        // read viewModel.iFilterMonth
                        viewModelIFilterMonth = viewModel.iFilterMonth;
                    }
                    // Registering again on each dirty pass keeps slot 0 on the current view
                    // model's LiveData, so after setViewModel, change reports come from the new
                    // object; with no view model, null is given for the slot.
                    updateLiveDataRegistration(0, viewModelIFilterMonth);

                    // safeUnbox turns a missing view model, a missing LiveData and a null value
                    // all into false.
                    viewModelIFilterMonthValue = ViewDataBinding.safeUnbox(viewModelIFilterMonth != null ? viewModelIFilterMonth.d() : null);
            } else {
                    viewModelIFilterMonthValue = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelIEnableSortMonth = null;
                    if (viewModel != null) {
                        // read viewModel.iEnableSortMonth
                        viewModelIEnableSortMonth = viewModel.iEnableSortMonth;
                    }
                    updateLiveDataRegistration(1, viewModelIEnableSortMonth);

                    boolean viewModelIEnableSortMonthValue = ViewDataBinding.safeUnbox(viewModelIEnableSortMonth != null ? viewModelIEnableSortMonth.d() : null);
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelIEnableSortMonthValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read viewModel.iEnableSortMonth.getValue() ? View.VISIBLE : View.GONE
                    group3Visibility = viewModelIEnableSortMonthValue ? View.VISIBLE : View.GONE;
            } else {
                    // This zero is never written, since the matching setVisibility below checks
                    // the same 0x602 mask.
                    group3Visibility = 0;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelIFilterFileTypeEnable = null;
                    if (viewModel != null) {
                        // read viewModel.iFilterFileTypeEnable
                        viewModelIFilterFileTypeEnable = viewModel.iFilterFileTypeEnable;
                    }
                    // Slot 2 feeds only group1: true gives VISIBLE, while false or null gives
                    // GONE.
                    updateLiveDataRegistration(2, viewModelIFilterFileTypeEnable);

                    boolean viewModelIFilterFileTypeEnableValue = ViewDataBinding.safeUnbox(viewModelIFilterFileTypeEnable != null ? viewModelIFilterFileTypeEnable.d() : null);
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelIFilterFileTypeEnableValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewModel.iFilterFileTypeEnable.getValue() ? View.VISIBLE : View.GONE
                    group1Visibility = viewModelIFilterFileTypeEnableValue ? View.VISIBLE : View.GONE;
            } else {
                    group1Visibility = 0;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    androidx.lifecycle.MutableLiveData<String> viewModelIFilterFileType = null;
                    if (viewModel != null) {
                        // read viewModel.iFilterFileType
                        viewModelIFilterFileType = viewModel.iFilterFileType;
                    }
                    updateLiveDataRegistration(3, viewModelIFilterFileType);

                    // String values go to the label as read, null included, with no default text
                    // put in.
                    if (viewModelIFilterFileType != null) {
                        // read viewModel.iFilterFileType.getValue()
                        viewModelIFilterFileTypeValue = viewModelIFilterFileType.d();
                    } else {
                        viewModelIFilterFileTypeValue = null;
                    }
            } else {
                    viewModelIFilterFileTypeValue = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    androidx.lifecycle.MutableLiveData<String> viewModelIFilterDateMonth = null;
                    if (viewModel != null) {
                        // read viewModel.iFilterDateMonth
                        viewModelIFilterDateMonth = viewModel.iFilterDateMonth;
                    }
                    updateLiveDataRegistration(4, viewModelIFilterDateMonth);

                    if (viewModelIFilterDateMonth != null) {
                        // read viewModel.iFilterDateMonth.getValue()
                        viewModelIFilterDateMonthValue = viewModelIFilterDateMonth.d();
                    } else {
                        viewModelIFilterDateMonthValue = null;
                    }
            } else {
                    viewModelIFilterDateMonthValue = null;
            }
            // Slot 5 feeds only group2's visibility, with the same true/false rule as the other
            // groups.
            if ((dirtyFlags & 0x620L) != 0) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelIEnableSortSecond = null;
                    if (viewModel != null) {
                        // read viewModel.iEnableSortSecond
                        viewModelIEnableSortSecond = viewModel.iEnableSortSecond;
                    }
                    updateLiveDataRegistration(5, viewModelIEnableSortSecond);

                    boolean viewModelIEnableSortSecondValue = ViewDataBinding.safeUnbox(viewModelIEnableSortSecond != null ? viewModelIEnableSortSecond.d() : null);
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelIEnableSortSecondValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.iEnableSortSecond.getValue() ? View.VISIBLE : View.GONE
                    group2Visibility = viewModelIEnableSortSecondValue ? View.VISIBLE : View.GONE;
            } else {
                    group2Visibility = 0;
            }
            // Slot 6 feeds only the checked state of section2Switch.
            if ((dirtyFlags & 0x640L) != 0) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelIFilterDateDay = null;
                    if (viewModel != null) {
                        // read viewModel.iFilterDateDay
                        viewModelIFilterDateDay = viewModel.iFilterDateDay;
                    }
                    updateLiveDataRegistration(6, viewModelIFilterDateDay);

                    viewModelIFilterDateDayValue = ViewDataBinding.safeUnbox(viewModelIFilterDateDay != null ? viewModelIFilterDateDay.d() : null);
            } else {
                    viewModelIFilterDateDayValue = false;
            }
            // Slot 7 feeds only the text of section1YearLabel.
            if ((dirtyFlags & 0x680L) != 0) {
                    androidx.lifecycle.MutableLiveData<String> viewModelIFilterSecondSortTitle = null;
                    if (viewModel != null) {
                        // read viewModel.iFilterSecondSortTitle
                        viewModelIFilterSecondSortTitle = viewModel.iFilterSecondSortTitle;
                    }
                    updateLiveDataRegistration(7, viewModelIFilterSecondSortTitle);

                    if (viewModelIFilterSecondSortTitle != null) {
                        // read viewModel.iFilterSecondSortTitle.getValue()
                        viewModelIFilterSecondSortTitleValue = viewModelIFilterSecondSortTitle.d();
                    } else {
                        viewModelIFilterSecondSortTitleValue = null;
                    }
            } else {
                    viewModelIFilterSecondSortTitleValue = null;
            }
            // The mask 0x700 is 0x400, 0x200 and slot 8's bit 0x100, and slot 8 feeds only group4.
            if ((dirtyFlags & 0x700L) != 0) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelIEnableSort = null;
                    if (viewModel != null) {
                        // read viewModel.iEnableSort
                        viewModelIEnableSort = viewModel.iEnableSort;
                    }
                    updateLiveDataRegistration(8, viewModelIEnableSort);

                    boolean viewModelIEnableSortValue = ViewDataBinding.safeUnbox(viewModelIEnableSort != null ? viewModelIEnableSort.d() : null);
                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelIEnableSortValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.iEnableSort.getValue() ? View.VISIBLE : View.GONE
                    group4Visibility = viewModelIEnableSortValue ? View.VISIBLE : View.GONE;
            } else {
                    group4Visibility = 0;
            }
        } else {
            group3Visibility = 0;
            viewModelIFilterMonthValue = false;
            group1Visibility = 0;
            viewModelIFilterDateMonthValue = null;
            viewModelIFilterFileTypeValue = null;
            viewModelIFilterSecondSortTitleValue = null;
            group2Visibility = 0;
            viewModelIFilterDateDayValue = false;
            group4Visibility = 0;
        }
        // In this class only the constructor sets 0x400, so the wiring runs on the first pass:
        // buttons 1 to 4 get click listeners 1, 3, 2 and 6, and section1Switch and section2Switch
        // get switch listeners 4 and 5.
        if ((dirtyFlags & 0x400L) != 0) {
            this.button1.setOnClickListener(mClickListener1);
            this.button2.setOnClickListener(mClickListener3);
            this.button3.setOnClickListener(mClickListener2);
            this.button4.setOnClickListener(mClickListener6);
            this.section1Switch.setOnCheckedChangeListener(mSwitchListener4);
            this.section2Switch.setOnCheckedChangeListener(mSwitchListener5);
        }
        // Each write repeats the mask of the field it reads, so a view changes only when its
        // source was read in this pass: iFilterFileTypeEnable sets group1, iEnableSortSecond
        // group2, iEnableSortMonth group3 and iEnableSort group4.
        if ((dirtyFlags & 0x604L) != 0) {
            this.group1.setVisibility(group1Visibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.group2.setVisibility(group2Visibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.group3.setVisibility(group3Visibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.group4.setVisibility(group4Visibility);
        }
        // The masks pair section1DayLabel with iFilterDateMonth (0x610) and section1MonthLabel
        // with iFilterFileType (0x608).
        if ((dirtyFlags & 0x610L) != 0) {
            BindingAdapters.setText(this.section1DayLabel, viewModelIFilterDateMonthValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            BindingAdapters.setText(this.section1MonthLabel, viewModelIFilterFileTypeValue);
        }
        // section1Switch follows iFilterMonth (0x601) and section2Switch follows iFilterDateDay
        // (0x640).
        if ((dirtyFlags & 0x601L) != 0) {
            CheckedBindingAdapter.setChecked(this.section1Switch, viewModelIFilterMonthValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            CheckedBindingAdapter.setChecked(this.section2Switch, viewModelIFilterDateDayValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            BindingAdapters.setText(this.section1YearLabel, viewModelIFilterSecondSortTitleValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(View callbackArg_0, int sourceId) {
        // Each case reads mViewModel at click time, so a click before setViewModel, or after null
        // was set, does nothing. Source 1 (button1) calls selectFilter with DATE, source 2
        // (button3) with FILE_TYPE, source 3 (button2) calls selectSort, and source 6 (button4)
        // calls complete.
        switch (sourceId) {
            case 1: {
                FilterSortViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.eventHandler.selectFilter(ItemSelectType.DATE);
                }
                break;
            }
            case 2: {
                FilterSortViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.eventHandler.selectFilter(ItemSelectType.FILE_TYPE);
                }
                break;
            }
            case 3: {
                FilterSortViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.eventHandler.selectSort();
                }
                break;
            }
            case 6: {
                FilterSortViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The screen, area and tap action are logged before complete is called, so the
                    // log line is written first whatever complete does.
                    AppLogger.d("ScreenName:%s Area:%s Action:%s", ScreenName.GALLERY_FILTER_SORT, AnalyticsArea.COMPLETE,
                            ActionType.TAP);
                    viewModel.eventHandler.complete();
                }
                break;
            }
        }
    }
}
