/*
 * Builds a header bar as a RelativeLayout that inflates a fixed child layout, binds its two image
 * views and three text views by id, and exposes them through properties whose setters write
 * straight to those views. The init block builds the binding first, then reads the XML attributes
 * and assigns them through the same setters, so attribute values and later changes in code take
 * one path. Every setter touches binding, so none may run before init assigns it. Property
 * initializers store their defaults without calling setters, so defaults such as the 16 margin and
 * the list icon are only kept as values until the property is assigned.
 */
package com.zalsavel.byclapping.finder

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.zalsavel.byclapping.finder.resource.customView.BaseTextview
import layouts.HeaderBinding
import kotlin.math.roundToInt

class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Assigned once in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderBinding
    var textViewTitle: String = ""
        set(value) {
            binding.txtTitle.text  = value
            field = value
        }

    var textViewRightAction : String = ""
        set(value) {
            binding.txtRightAction.text  = value
            field = value
        }

    var textViewCenter : String =""
        set(value) {
            binding.txtCenter.text  = value
            field = value
        }

    /**
     * Margin start of the title, given in dp; a new value only reaches the view through this
     * setter.
     */
    var textViewStart: Int = 16
        set(value) {
            val layoutParams: ViewGroup.MarginLayoutParams =
                binding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
            // Converts dp to pixels, rounding half up through the +0.5 before truncation: 10 dp at
            // density 1.75 gives 17.5 + 0.5 = 18 px.
            layoutParams.marginStart = (value * context.resources.displayMetrics.density + 0.5f).toInt()
            // Reassigning layoutParams, rather than only mutating the object, makes the view
            // request a new layout.
            binding.txtTitle.layoutParams = layoutParams
            field = value
        }

    /**
     * Holds a drawable resource id; the setter resolves it with ContextCompat against this view's
     * context.
     */
    var imageRightDrawable : Int =  R.drawable.ic_list
        set(value) {
            binding.imgRightAction.setImageDrawable(ContextCompat.getDrawable(context, value))
            field = value
        }

    /**
     * The visibility flags map true to VISIBLE and false to GONE, so a hidden part also gives up
     * its space in the layout; the four flags below follow the same rule.
     */
    var imageRightVisibility : Boolean = false
        set(value) {
            if (value){
                binding.imgRightAction.visibility = View.VISIBLE
            }else{
                binding.imgRightAction.visibility = View.GONE
            }
            field = value
        }

    var imageLeftVisibility : Boolean = false
        set(value) {
            if (value){
                binding.imgLeftAction.visibility = View.VISIBLE
            }else{
                binding.imgLeftAction.visibility = View.GONE
            }
            field = value
        }

    var textViewTitleVisibility : Boolean = false
        set(value) {
            if (value){
                binding.txtTitle.visibility = View.VISIBLE
            }else{
                binding.txtTitle.visibility = View.GONE
            }
            field = value
        }

    var textViewCenterVisibility : Boolean = false
        set(value) {
            if (value){
                binding.txtCenter.visibility = View.VISIBLE
            }else{
                binding.txtCenter.visibility = View.GONE
            }
            field = value
        }

    var textViewRightVisibility : Boolean = false
        set(value) {
            if (value){
                binding.txtRightAction.visibility = View.VISIBLE
            }else{
                binding.txtRightAction.visibility = View.GONE
            }
            field = value
        }

    fun getImageRightView() : ImageView{
        return binding.imgRightAction
    }
    fun getImageLeftView() : ImageView{
        return binding.imgLeftAction
    }
    /**
     * Each call replaces any earlier listener on the view, and the lambda is not given the clicked
     * view.
     */
    fun setImageLeftOnClickListener(action: () -> Unit) {
        binding.imgLeftAction.setOnClickListener { action() }
    }
    fun setImageRightOnClickListener(action: () -> Unit) {
        binding.imgRightAction.setOnClickListener { action() }
    }
    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added, so the layout's root becomes a child of
        // this view; that root must be a RelativeLayout for the cast that builds the binding.
        val view = layoutInflater.inflate(R.layout.custom_headerview, this, false)
        addView(view)
        // missingId holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.img_LeftAction
        // Returns null at the first missing child, leaving missingId on that child's id for the exception
        // message.
        val headerBinding: HeaderBinding? = run {
            val img_LeftAction : ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.img_LeftAction) ?: return@run null
            missingId = R.id.img_RightAction
            val img_RightAction: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.img_RightAction) ?: return@run null
            missingId = R.id.txtCenter
            val txt_CenterAction : BaseTextview = ViewBindings.findChildViewById<BaseTextview>(view, R.id.txtCenter) ?: return@run null
            missingId = R.id.txt_RightAction
            val txt_RightAction : BaseTextview = ViewBindings.findChildViewById<BaseTextview>(view, R.id.txt_RightAction) ?: return@run null
            missingId = R.id.txt_Title
            val txt_Title : BaseTextview = ViewBindings.findChildViewById<BaseTextview>(view, R.id.txt_Title) ?: return@run null
            HeaderBinding(view as RelativeLayout, img_LeftAction,img_RightAction,txt_CenterAction,txt_RightAction,txt_Title)
        }
        if (headerBinding == null) {
            // A layout lacking any of the five ids fails construction here, naming the resource of
            // the first missing one.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        binding = headerBinding
        // Default style attribute and default style resource are both 0, so no default style is
        // applied.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0)
        try {
            // Assigned through the setters, which write each text into its view.
            textViewTitle = (typedArray.getString(R.styleable.HeaderView_textViewTitle) as String?).toString()
            textViewRightAction = (typedArray.getString(R.styleable.HeaderView_textViewRightAction) as String?).toString()
            textViewCenter = (typedArray.getString(R.styleable.HeaderView_textViewCenter) as String?).toString()
            // Each visibility defaults to false, so a header with none of these attributes shows
            // none of its five parts.
            textViewRightVisibility = typedArray.getBoolean(R.styleable.HeaderView_visibleTextRight,false)
            textViewCenterVisibility = typedArray.getBoolean(R.styleable.HeaderView_visibleTextCenter,false)
            textViewTitleVisibility = typedArray.getBoolean(R.styleable.HeaderView_visibleTextTitle,false)
            imageRightVisibility = typedArray.getBoolean(R.styleable.HeaderView_visibleImageRight,false)
            imageLeftVisibility = typedArray.getBoolean(R.styleable.HeaderView_visibleImageLeft,false)
            // An absent drawable attribute gives null, and setImageDrawable(null) below leaves
            // that image empty.
            val rightDrawable: Drawable? = typedArray.getDrawable(R.styleable.HeaderView_imageRight)
            val leftDrawable: Drawable? = typedArray.getDrawable(R.styleable.HeaderView_imageLeft)
            val dimension : Float = typedArray.getDimension(R.styleable.HeaderView_textViewSize, 16.0f * context.resources.displayMetrics.scaledDensity)
            // getDimension gives pixels, and setTextSize(float) reads sp. So the rounded pixels
            // are divided by scaledDensity. At scaledDensity 2.0, an 18sp attribute gives 36 px
            // and then 18 sp. The default is 16 sp given in pixels, so it stays 16 sp.
            binding.txtTitle.setTextSize(dimension.roundToInt() / context.resources.displayMetrics.scaledDensity)
            binding.imgRightAction.setImageDrawable(rightDrawable)
            binding.imgLeftAction.setImageDrawable(leftDrawable)
        } finally {
            // In finally so the array is recycled even if a setter or lookup throws; it must not
            // be read after this.
            typedArray.recycle()
        }
    }
}
