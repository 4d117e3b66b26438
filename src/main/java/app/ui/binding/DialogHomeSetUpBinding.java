/*
 * Holds direct references to the views of the dialog_home_set_up layout, so callers need no
 * lookups of their own. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the new root to bind. bind can also be called on a view inflated elsewhere. bind looks
 * up 21 child views by id in a fixed order and builds the holder only if every one is found;
 * otherwise it throws a NullPointerException naming the first absent id. Field references never
 * change after construction, and getRoot returns the LinearLayout the lookups searched under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.welnotro.mind.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * dialog_home_set_up 布局的视图绑定
 */
public final class DialogHomeSetUpBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout root;
    /**
     * First of four views bound from the m_audience_* ids; every public field is final and is set
     * once by the private constructor called from bind.
     */
    @NonNull
    public final EditText audienceEt;
    @NonNull
    public final LinearLayout audienceLl;
    @NonNull
    public final RecyclerView audienceRv;
    @NonNull
    public final NestedScrollView audienceSv;

    /**
     * Bound from m_cancel_iv. Like every other field, it is non-null once the object exists,
     * because bind refuses to construct the binding otherwise.
     */
    @NonNull
    public final ImageView cancelIv;

    /**
     * The view at m_input_way_btn must be this SwitchButton class, or the assignment of the lookup
     * result in bind fails with a ClassCastException.
     */
    @NonNull
    public final SwitchButton inputWayBtn;
    @NonNull
    public final LinearLayout inputWayLl;
    @NonNull
    public final LinearLayout languageLl;
    @NonNull
    public final RecyclerView languageRv;
    @NonNull
    public final LinearLayout modelLl;
    @NonNull
    public final RecyclerView modelRv;

    @NonNull
    public final EditText reporterEt;

    @NonNull
    public final LinearLayout reporterLl;
    /**
     * resetTv and sureTv are bound from m_reset_tv and m_sure_tv; nothing in this class attaches
     * listeners to them or to any other field.
     */
    @NonNull
    public final TextView resetTv;

    @NonNull
    public final EditText sceneEt;
    @NonNull
    public final LinearLayout sceneLl;
    @NonNull
    public final RecyclerView sceneRv;
    @NonNull
    public final NestedScrollView sceneSv;
    @NonNull
    public final LinearLayout sheepLl;
    @NonNull
    public final RecyclerView sheepRv;
    @NonNull
    public final TextView sureTv;

    /**
     * Private, so the only way to get an instance is through bind, which has already null-checked
     * each of the 21 views; the constructor itself checks nothing. Arguments are positional and
     * many share a type, so reordering them would still compile and silently cross-wire fields.
     */
    private DialogHomeSetUpBinding(@NonNull LinearLayout rootView, @NonNull EditText mAudienceEt,
                             @NonNull LinearLayout mAudienceLl,
                             @NonNull RecyclerView mAudienceRv,
                             @NonNull NestedScrollView mAudienceSv,
                             @NonNull ImageView mCancelIv,
                             @NonNull SwitchButton mInputWayBtn,
                             @NonNull LinearLayout mInputWayLl,
                             @NonNull LinearLayout mLanguageLl,
                             @NonNull RecyclerView mLanguageRv,
                             @NonNull LinearLayout mModelLl,
                             @NonNull RecyclerView mModelRv,
                             @NonNull EditText mReporterEt,
                             @NonNull LinearLayout mReporterLl,
                             @NonNull TextView mResetTv,
                             @NonNull EditText mSceneEt,
                             @NonNull LinearLayout mSceneLl,
                             @NonNull RecyclerView mSceneRv,
                             @NonNull NestedScrollView mSceneSv,
                             @NonNull LinearLayout mSheepLl,
                             @NonNull RecyclerView mSheepRv,
                             @NonNull TextView mSureTv) {
        this.root = rootView;
        this.audienceEt = mAudienceEt;
        this.audienceLl = mAudienceLl;
        this.audienceRv = mAudienceRv;
        this.audienceSv = mAudienceSv;
        this.cancelIv = mCancelIv;
        this.inputWayBtn = mInputWayBtn;
        this.inputWayLl = mInputWayLl;
        this.languageLl = mLanguageLl;
        this.languageRv = mLanguageRv;
        this.modelLl = mModelLl;
        this.modelRv = mModelRv;
        this.reporterEt = mReporterEt;
        this.reporterLl = mReporterLl;
        this.resetTv = mResetTv;
        this.sceneEt = mSceneEt;
        this.sceneLl = mSceneLl;
        this.sceneRv = mSceneRv;
        this.sceneSv = mSceneSv;
        this.sheepLl = mSheepLl;
        this.sheepRv = mSheepRv;
        this.sureTv = mSureTv;
    }

    /**
     * Returns the LinearLayout that bind cast from its argument; every bound field lies somewhere
     * below it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to produce
     * LayoutParams from and are dropped, and the result is not attached anywhere.
     */
    @NonNull
    public static DialogHomeSetUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static DialogHomeSetUpBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutParams are built for its type. attachToRoot
        // stays false because, with true, LayoutInflater returns the parent instead of the
        // inflated root, and bind needs the root. Attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.dialog_home_set_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws after the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Nests 21 lookups, each inside the previous one's null check. A lookup succeeds only if a
     * descendant of rootView, not rootView itself, has the id. The constructor call sits in the
     * innermost block, so it is reached only when every lookup returned non-null. Any null falls
     * out of all the enclosing ifs to the throw at the end.
     */
    @NonNull
    public static DialogHomeSetUpBinding bind(@NonNull View rootView) {
        // id is reassigned just before every lookup, so when control reaches the throw it still
        // holds the id of the lookup that returned null.
        int id;
        // Order matters only for reporting. If several views are missing, the first in this
        // sequence is the one named, from m_audience_et first to m_sure_tv last.
        id = R.id.m_audience_et;
        EditText mAudienceEt = ViewBindings.findChildViewById(rootView, id);
        if (mAudienceEt != null) {
            id = R.id.m_audience_ll;
            LinearLayout mAudienceLl = ViewBindings.findChildViewById(rootView, id);
            if (mAudienceLl != null) {
                id = R.id.m_audience_rv;
                RecyclerView mAudienceRv = ViewBindings.findChildViewById(rootView, id);
                if (mAudienceRv != null) {
                    id = R.id.m_audience_sv;
                    NestedScrollView mAudienceSv = ViewBindings.findChildViewById(rootView, id);
                    if (mAudienceSv != null) {
                        id = R.id.m_cancel_iv;
                        ImageView mCancelIv = ViewBindings.findChildViewById(rootView, id);
                        if (mCancelIv != null) {
                            id = R.id.m_input_way_btn;
                            SwitchButton mInputWayBtn = ViewBindings.findChildViewById(rootView, id);
                            if (mInputWayBtn != null) {
                                id = R.id.m_input_way_ll;
                                LinearLayout mInputWayLl = ViewBindings.findChildViewById(rootView, id);
                                if (mInputWayLl != null) {
                                    id = R.id.m_language_ll;
                                    LinearLayout mLanguageLl = ViewBindings.findChildViewById(rootView, id);
                                    if (mLanguageLl != null) {
                                        id = R.id.m_language_rv;
                                        RecyclerView mLanguageRv = ViewBindings.findChildViewById(rootView, id);
                                        if (mLanguageRv != null) {
                                            id = R.id.m_model_ll;
                                            LinearLayout mModelLl = ViewBindings.findChildViewById(rootView, id);
                                            if (mModelLl != null) {
                                                id = R.id.m_model_rv;
                                                RecyclerView mModelRv = ViewBindings.findChildViewById(rootView, id);
                                                if (mModelRv != null) {
                                                    id = R.id.m_reporter_et;
                                                    EditText mReporterEt = ViewBindings.findChildViewById(rootView, id);
                                                    if (mReporterEt != null) {
                                                        id = R.id.m_reporter_ll;
                                                        LinearLayout mReporterLl = ViewBindings.findChildViewById(rootView, id);
                                                        if (mReporterLl != null) {
                                                            id = R.id.m_reset_tv;
                                                            TextView mResetTv = ViewBindings.findChildViewById(rootView, id);
                                                            if (mResetTv != null) {
                                                                id = R.id.m_scene_et;
                                                                EditText mSceneEt = ViewBindings.findChildViewById(rootView, id);
                                                                if (mSceneEt != null) {
                                                                    id = R.id.m_scene_ll;
                                                                    LinearLayout mSceneLl = ViewBindings.findChildViewById(rootView, id);
                                                                    if (mSceneLl != null) {
                                                                        id = R.id.m_scene_rv;
                                                                        RecyclerView mSceneRv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (mSceneRv != null) {
                                                                            id = R.id.m_scene_sv;
                                                                            NestedScrollView mSceneSv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (mSceneSv != null) {
                                                                                id = R.id.m_sheep_ll;
                                                                                LinearLayout mSheepLl = ViewBindings.findChildViewById(rootView, id);
                                                                                if (mSheepLl != null) {
                                                                                    id = R.id.m_sheep_rv;
                                                                                    RecyclerView mSheepRv = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (mSheepRv != null) {
                                                                                        id = R.id.m_sure_tv;
                                                                                        TextView mSureTv = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (mSureTv != null) {
                                                                                            // The cast requires the layout root to be a
                                                                                            // LinearLayout; any other root type makes bind throw
                                                                                            // ClassCastException even after all 21 views were
                                                                                            // found.
                                                                                            return new DialogHomeSetUpBinding((LinearLayout) rootView, mAudienceEt,
                                                                                                    mAudienceLl, mAudienceRv, mAudienceSv, mCancelIv, mInputWayBtn, mInputWayLl,
                                                                                                    mLanguageLl, mLanguageRv, mModelLl, mModelRv, mReporterEt, mReporterLl, mResetTv,
                                                                                                    mSceneEt, mSceneLl, mSceneRv, mSceneSv, mSheepLl, mSheepRv, mSureTv);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form. Example: if the first 13 lookups
        // succeed and m_reset_tv returns null, id stays R.id.m_reset_tv, every remaining if is
        // skipped, and the message ends in id/m_reset_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: a caller gets either all 22 references or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
