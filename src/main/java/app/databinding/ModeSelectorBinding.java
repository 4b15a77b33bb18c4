/*
 * Binds a FilterViewModel to two groups of three options. The first group follows filterIndex. The
 * second follows stillImageIndex and heifSelected, and the sixth option's visibility follows
 * heifSupported. Each source has its own bit in mDirtyFlags: R sets the bit that matches the local
 * field id, setViewModel sets another, and executeBindings reads and clears them all, then updates
 * only the views whose sources changed. Clicks come back through six ClickListener instances into
 * onClick, which calls selectItem or selectStillImageFormat on the view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.CheckedBindingAdapter;
import adapters.DrawableBindingAdapter;
import app.factory.FilterViewModel;
import callback.ClickListener;
import resources.DrawableLoader;

public final class ModeSelectorBinding extends FirmupRadioBinding implements ClickListener.ClickHandler {
    
    /**
     * Values are the slots the constructor reads: 9 is cast to LinearLayout and 10 to RadioGroup.
     * Slots 1 through 8 are read too but are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_button_video, 9);
        sViewsWithIds.put(R.id.radio_group_still_image_format, 10);
    }
    
    /**
     * Click listeners for the six options. Each carries the id that onClick switches on: 1 to 3
     * select a filter item, and 4 to 6 select a still image format.
     */
    public final ClickListener mCallback6;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    public final ClickListener mCallback1;
    /**
     * Bit layout used throughout: 0x1 means stillImageIndex changed, 0x2 filterIndex changed, 0x4
     * heifSelected changed, 0x8 a new view model was set, and 0x10 the initial bind. Reads and
     * writes in the methods go through synchronized(this).
     */
    public long mDirtyFlags = -1;
    
    public ModeSelectorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.Q(view, 11, sViewsWithIds));
    }
    
    private ModeSelectorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 3 and 5 to 7 are cast to RadioButton, 4 and 8 to TextView, and 9 to
        // LinearLayout, then handed to the superclass; slot 10 is cast to RadioGroup here.
        super(bindingComponent, view, (RadioButton) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[5], (RadioButton) bindings[6], (RadioButton) bindings[7], (TextView) bindings[4], (LinearLayout) bindings[9], (TextView) bindings[8]);
        // radio_group_still_image_format
        final RadioGroup bindingradioGroupStillImageFormat43 = (RadioGroup) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags on the root and the bound views are cleared before setRootTag associates this
        // binding with the root view.
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.optionFive.setTag(null);
        this.optionSix.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(view);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // 0x10 falls inside every mask that executeBindings tests, so the first pass computes
            // and applies every value and attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets a fresh bit for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass works from this one reference, even if setViewModel replaces the field in
        // the meantime.
        FilterViewModel viewModel = this.viewModel;
        boolean optionFourChecked;
        boolean enabled;
        int optionFourTextColor;
        int secondLabelTextColor;
        int optionSixVisibility;
        int firstLabelTextColor;
        Drawable optionFourDrawable;
        boolean optionTwoChecked;
        int optionFiveTextColor;
        Drawable optionFiveDrawable;
        boolean optionOneChecked;
        boolean optionFiveChecked;
        boolean optionThreeChecked;
        Drawable optionSixDrawable;
        boolean optionSixChecked;
        int optionSixTextColor;
        if ((dirtyFlags & 0x1fL) != 0) {
            // stays set only while the filter index is 0
            optionOneChecked = true;
            // 0x19 covers a stillImageIndex change, a new view model or the initial bind. Example:
            // stillImageIndex 1 checks optionFive and unchecks optionFour and optionSix. A missing
            // view model or LiveData passes null to safeUnbox, which gives 0 and so checks
            // optionFour.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelStillImageIndex = (viewModel != null) ? viewModel.stillImageIndex : null;
                // Registers stillImageIndex as local field 0; R handles that id through
                // onChangeModeState, which sets bit 0x1.
                updateLiveDataRegistration(0, viewModelStillImageIndex);
                int stillImageIndex = ViewDataBinding.safeUnbox((viewModelStillImageIndex != null) ? viewModelStillImageIndex.d() : null);
                optionSixChecked = (stillImageIndex == 2);
                optionFiveChecked = (stillImageIndex == 1);
                optionFourChecked = (stillImageIndex == 0);
            } else {
                optionFourChecked = false;
                optionSixChecked = false;
                optionFiveChecked = false;
            }
            // 0x1a covers a filterIndex change, a new view model or the initial bind. Example:
            // filterIndex 2 checks optionThree and clears optionOne, while 0, including the null
            // case, leaves optionOne checked and the other two unchecked.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelFilterIndex = (viewModel != null) ? viewModel.filterIndex : null;
                // Local field 1 is routed by R to onChangeSelectedState, which sets bit 0x2.
                updateLiveDataRegistration(1, viewModelFilterIndex);
                int filterIndex = ViewDataBinding.safeUnbox((viewModelFilterIndex != null) ? viewModelFilterIndex.d() : null);
                optionTwoChecked = (filterIndex == 1);
                optionThreeChecked = (filterIndex == 2);
                if (filterIndex != 0) {
                    optionOneChecked = false;
                }
            } else {
                optionOneChecked = false;
                optionTwoChecked = false;
                optionThreeChecked = false;
            }
            // heifSupported is a plain field rather than LiveData, so it is read again only on a
            // new view model or the initial bind (0x18).
            long heifSupportedFlags = dirtyFlags & 0x18L;
            if (heifSupportedFlags != 0) {
                boolean heifSupported = (viewModel != null) ? viewModel.heifSupported : false;
                if (heifSupportedFlags != 0) {
                    if (heifSupported) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so optionSix is hidden when HEIF is
                // unsupported or there is no view model.
                optionSixVisibility = heifSupported ? 0 : 8;
            } else {
                optionSixVisibility = 0;
            }
            // 0x1c covers a heifSelected change, a new view model or the initial bind. Local field
            // 2 is handled inline in R and sets bit 0x4.
            long heifSelectedFlags = dirtyFlags & 0x1cL;
            if (heifSelectedFlags != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelHeifSelected = (viewModel != null) ? viewModel.heifSelected : null;
                updateLiveDataRegistration(2, viewModelHeifSelected);
                boolean heifSelected = ViewDataBinding.safeUnbox((viewModelHeifSelected != null) ? viewModelHeifSelected.d() : null);
                if (heifSelectedFlags != 0) {
                    if (heifSelected) {
                        dirtyFlags |= 22304064L;
                    } else {
                        dirtyFlags |= 11152032L;
                    }
                }
                // optionFour, optionFive, optionSix and both labels each take one of two drawable
                // or color resources, chosen by heifSelected; a null heifSelected unboxes to
                // false.
                optionFourDrawable = DrawableLoader.getDrawable(this.optionFour.getContext(),
                        heifSelected ? 2131165644 : 2131165635);
                optionFiveTextColor = heifSelected ?
                        ViewDataBinding.getColorFromResource(this.optionFive, 2131034129) : ViewDataBinding.getColorFromResource(this.optionFive, 2131034404);
                firstLabelTextColor = heifSelected ?
                        ViewDataBinding.getColorFromResource(this.firstLabel, 2131034129) : ViewDataBinding.getColorFromResource(this.firstLabel, 2131034131);
                // the still image options are disabled while HEIF is selected
                enabled = !heifSelected;
                optionFiveDrawable = DrawableLoader.getDrawable(this.optionFive.getContext(),
                        heifSelected ? 2131165644 : 2131165635);
                optionFourTextColor = heifSelected ?
                        ViewDataBinding.getColorFromResource(this.optionFour, 2131034129) : ViewDataBinding.getColorFromResource(this.optionFour, 2131034404);
                optionSixDrawable = DrawableLoader.getDrawable(this.optionSix.getContext(),
                        heifSelected ? 2131165644 : 2131165635);
                secondLabelTextColor = heifSelected ?
                        ViewDataBinding.getColorFromResource(this.secondLabel, 2131034129) : ViewDataBinding.getColorFromResource(this.secondLabel, 2131034131);
                optionSixTextColor = ViewDataBinding.getColorFromResource(this.optionSix,
                        heifSelected ? 2131034129 : 2131034404);
            } else {
                optionFourDrawable = null;
                optionFiveDrawable = null;
                optionFourTextColor = 0;
                optionSixDrawable = null;
                optionSixTextColor = 0;
                firstLabelTextColor = 0;
                secondLabelTextColor = 0;
                optionFiveTextColor = 0;
                enabled = false;
            }
        } else {
            // Placeholders only: every update block below is gated by a mask inside 0x1f, so none
            // of these defaults ever reaches a view.
            optionTwoChecked = false;
            optionThreeChecked = false;
            optionFiveChecked = false;
            optionFourChecked = false;
            optionSixChecked = false;
            optionFourDrawable = null;
            optionFiveDrawable = null;
            optionFourTextColor = 0;
            optionFiveTextColor = 0;
            enabled = false;
            optionSixDrawable = null;
            optionSixTextColor = 0;
            optionOneChecked = false;
            firstLabelTextColor = 0;
            secondLabelTextColor = 0;
            optionSixVisibility = 0;
        }
        // Applied under the same 0x1a mask that computed these three values.
        if ((dirtyFlags & 0x1aL) != 0) {
            CheckedBindingAdapter.setChecked(this.optionOne, optionOneChecked);
            CheckedBindingAdapter.setChecked(this.optionTwo, optionTwoChecked);
            CheckedBindingAdapter.setChecked(this.optionThree, optionThreeChecked);
        }
        // Bit 0x10 is set by the constructor, so the six listeners are attached on the initial
        // bind; their ids 1 to 6 match the cases in onClick.
        if ((dirtyFlags & 0x10L) != 0) {
            this.optionOne.setOnClickListener(mCallback1);
            this.optionTwo.setOnClickListener(mCallback2);
            this.optionThree.setOnClickListener(mCallback3);
            this.optionFour.setOnClickListener(mCallback4);
            this.optionFive.setOnClickListener(mCallback5);
            this.optionSix.setOnClickListener(mCallback6);
        }
        // Uses the 0x19 mask that produced the stillImageIndex results above.
        if ((dirtyFlags & 0x19L) != 0) {
            CheckedBindingAdapter.setChecked(this.optionFour, optionFourChecked);
            CheckedBindingAdapter.setChecked(this.optionFive, optionFiveChecked);
            CheckedBindingAdapter.setChecked(this.optionSix, optionSixChecked);
        }
        // While heifSelected is true, the three format options are disabled and switched to their
        // alternate drawable and color, and both labels change color as well.
        if ((dirtyFlags & 0x1cL) != 0) {
            DrawableBindingAdapter.setDrawable(this.optionFour, optionFourDrawable);
            this.optionFour.setEnabled(enabled);
            this.optionFour.setTextColor(optionFourTextColor);
            DrawableBindingAdapter.setDrawable(this.optionFive, optionFiveDrawable);
            this.optionFive.setEnabled(enabled);
            this.optionFive.setTextColor(optionFiveTextColor);
            DrawableBindingAdapter.setDrawable(this.optionSix, optionSixDrawable);
            this.optionSix.setEnabled(enabled);
            this.optionSix.setTextColor(optionSixTextColor);
            this.firstLabel.setTextColor(firstLabelTextColor);
            this.secondLabel.setTextColor(secondLabelTextColor);
        }
        // Visibility is written only when heifSupported was read again under 0x18.
        if ((dirtyFlags & 0x18L) != 0) {
            this.optionSix.setVisibility(optionSixVisibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean R(int localFieldId, int fieldId, Object object) {
        // Dispatches on the local field id used in updateLiveDataRegistration: 0 is
        // stillImageIndex, 1 filterIndex and 2 heifSelected. Each sets its dirty bit and returns
        // true only when fieldId is 0; any other combination returns false.
        switch (localFieldId) {
            case 0: {
                LiveData data = (LiveData) object;
                return onChangeModeState(fieldId);
            }
            case 1: {
                LiveData data = (LiveData) object;
                return onChangeSelectedState(fieldId);
            }
            case 2: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    
    @Override
    public final void setViewModel(FilterViewModel viewModel) {
        // Bit 0x8 lies in the 0x19, 0x1a, 0x18 and 0x1c masks, so the next executeBindings reads
        // every view-model value again and registers the three LiveData fields again.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        C();
        requestRebind();
    }

    public final boolean onChangeSelectedState(int fieldId) {
        // Sets 0x2, which falls inside the filterIndex mask 0x1a.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModeState(int fieldId) {
        // Sets 0x1, which falls inside the stillImageIndex mask 0x19.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void onClick(View view, int sourceId) {
        // Maps the listener id to a view-model call, and ignores the click when there is no view
        // model. Example: id 5 calls selectStillImageFormat(1), and ids outside 1 to 6 do nothing.
        switch (sourceId) {
            case 1: {
                FilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectItem(0);
                }
                break;
            }
            case 2: {
                FilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectItem(1);
                }
                break;
            }
            case 3: {
                FilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectItem(2);
                }
                break;
            }
            case 4: {
                FilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectStillImageFormat(0);
                }
                break;
            }
            case 5: {
                FilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectStillImageFormat(1);
                }
                break;
            }
            case 6: {
                FilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectStillImageFormat(2);
                }
                break;
            }
            default:
                break;
        }
    }

}
