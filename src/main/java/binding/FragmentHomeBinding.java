/*
 * Binds the home screen layout, whose root is a NestedScrollView. Inside it are a
 * ConvenientBanner, four ImageViews, a MagicIndicator, a ViewPager, a RecyclerView, a TextView and
 * a LinearLayout. inflate() builds the tree from R.layout.fragment_home and passes the root to
 * bind(). bind() looks up each child by id, throws on the first one missing, and builds one
 * immutable object from the results. The root is stored twice, as rootView for getRoot() and as
 * contentScroll, so both names reach the same scroll view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the inflated layout, looked up once so callers need not
 * call findViewById themselves.
 */
public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Same object as contentScroll; getRoot() returns it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConvenientBanner banner;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Not a child view: bind() assigns the layout root here, so it is identical to getRoot().
     */
    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView moreTempText;

    @NonNull
    public final RecyclerView tutorRecycler;

    @NonNull
    public final ViewPager viewPager;

    /**
     * hotImage1 to hotImage4 come from ids iv_hot_1 to iv_hot_4, in that order.
     */
    @NonNull
    public final ImageView hotImage1;

    @NonNull
    public final ImageView hotImage2;

    @NonNull
    public final ImageView hotImage3;

    @NonNull
    public final ImageView hotImage4;

    /**
     * Parameter order differs from field declaration order: the root comes first and the scroll
     * view last. bind() passes the same object in both places.
     */
    private FragmentHomeBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ImageView hotImage1,
            @NonNull ImageView hotImage2,
            @NonNull ImageView hotImage3,
            @NonNull ImageView hotImage4,
            @NonNull ConvenientBanner banner,
            @NonNull LinearLayout bottomLayout,
            @NonNull MagicIndicator magicIndicator,
            @NonNull TextView moreTempText,
            @NonNull RecyclerView tutorRecycler,
            @NonNull ViewPager viewPager,
            @NonNull NestedScrollView contentScroll) {
        // Each field is set from the parameter of the same name. Callers must follow the parameter
        // order, not the field order, which bind() does.
        this.rootView = rootView;
        this.hotImage1 = hotImage1;
        this.hotImage2 = hotImage2;
        this.hotImage3 = hotImage3;
        this.hotImage4 = hotImage4;
        this.banner = banner;
        this.bottomLayout = bottomLayout;
        this.magicIndicator = magicIndicator;
        this.moreTempText = moreTempText;
        this.tutorRecycler = tutorRecycler;
        this.viewPager = viewPager;
        this.contentScroll = contentScroll;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View root) {
        // Each view gets its own id local and its own check. The first missing view throws at once
        // with its own id, and the views after it are never looked up. This is only the lookup
        // order; it is not the constructor's order.
        int idIvHot1 = R.id.iv_hot_1;
        // A view of another class under this id fails at this cast with ClassCastException, before
        // the null check.
        ImageView hotImage1 = (ImageView) ViewBindings.findChildViewById(root, idIvHot1);
        if (hotImage1 == null) {
            // The resource name in the message identifies which layout entry is absent, which a
            // bare integer ID would not.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idIvHot1));
        }

        int idIvHot2 = R.id.iv_hot_2;
        ImageView hotImage2 = (ImageView) ViewBindings.findChildViewById(root, idIvHot2);
        if (hotImage2 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idIvHot2));
        }

        int idIvHot3 = R.id.iv_hot_3;
        ImageView hotImage3 = (ImageView) ViewBindings.findChildViewById(root, idIvHot3);
        if (hotImage3 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idIvHot3));
        }

        int idIvHot4 = R.id.iv_hot_4;
        ImageView hotImage4 = (ImageView) ViewBindings.findChildViewById(root, idIvHot4);
        if (hotImage4 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idIvHot4));
        }

        // bind() only finds the banner, indicator and pager; no adapter, page or indicator setup
        // happens here.
        int idBanner = R.id.m_banner_cb;
        ConvenientBanner banner = (ConvenientBanner) ViewBindings.findChildViewById(root, idBanner);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idBanner));
        }

        int idBottom = R.id.m_bottom_ll;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(root, idBottom);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idBottom));
        }

        int idMagicIndicator = R.id.m_magic_indicator;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(root, idMagicIndicator);
        if (magicIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idMagicIndicator));
        }

        int idMoreTemp = R.id.m_more_temp_tv;
        TextView moreTempText = (TextView) ViewBindings.findChildViewById(root, idMoreTemp);
        if (moreTempText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idMoreTemp));
        }

        int idTutor = R.id.m_tutor_rv;
        RecyclerView tutorRecycler = (RecyclerView) ViewBindings.findChildViewById(root, idTutor);
        if (tutorRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTutor));
        }

        int idViewPager = R.id.m_view_pager;
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, idViewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idViewPager));
        }

        // The layout root is itself the scroll view
        NestedScrollView contentScroll = (NestedScrollView) root;

        // The root is passed twice, so getRoot() and contentScroll always return the same view.
        return new FragmentHomeBinding(
                contentScroll,
                hotImage1,
                hotImage2,
                hotImage3,
                hotImage4,
                banner,
                bottomLayout,
                magicIndicator,
                moreTempText,
                tutorRecycler,
                viewPager,
                contentScroll);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root view itself is returned, not the parent.
        // The parent still supplies layout params, and the root is added only once, explicitly,
        // below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // With attachToParent true, parent must be non-null, or this throws NullPointerException.
        // inflate(inflater) always passes false, so it never gets here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens first, so if a view is missing, the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }
}
