/*
 * Shows a non-cancelable five-star rating dialog, records the chosen rating and, for five stars,
 * starts the in-app review flow of the review library. On view binding it requests review info
 * asynchronously and wires five star handlers that share one body. Each handler updates the star
 * images, status icon and texts for its zero-based position and stores that position in
 * currentRating. The two text buttons end the dialog: txtMaybe only notifies the listener.
 * txtRateUs writes the "rated" flag and the one-based rating to two preference stores, launches
 * the review when the rating is five and review info has arrived, then dismisses and notifies the
 * listener.
 */
package rating

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.ui.BaseDialogFragment
import com.zalsavel.byclapping.finder.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import databinding.RatingDialogBinding
import storage.PreferencesHolder
import prefs.put
import utils.onClick

/**
 * Five-star rating dialog. When the listener is null, its callbacks are skipped. The default lets
 * the fragment manager re-create it, without the listener.
 */
class RatingDialog(private val listener: AdsCallback? = null) :
    BaseDialogFragment<RatingDialogBinding>() {
    /**
     * The activity the dialog is attached to, used only to open the "data" preferences.
     */
    private val activity: Activity get() = requireActivity()

    /**
     * Inflates with attachToParent false, so the root view is not added to container here; the
     * binding is returned to BaseDialogFragment.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RatingDialogBinding {
        return RatingDialogBinding.inflate(inflater, container, false)
    }
    /**
     * Stays false until a star is first tapped; it lets the first tap on the fifth star run its
     * update even though currentRating already starts at 4.
     */
    private var starSelected = false
    /**
     * Only read, negated, as the flag passed to both listener callbacks.
     */
    private var skipped = false
    /**
     * Zero-based index of the selected star, 0 to 4; the rating saved on txtRateUs is this plus
     * one. Because it starts at 4, tapping txtRateUs before any star saves 5 and takes the review
     * branch.
     */
    var currentRating: Int = 4

    /**
     * Runs once the binding exists: starts the review request, then attaches click handlers for
     * the five stars and the two text buttons.
     */
    override fun onViewBound() {
        // With isCancelable false, back presses and outside taps do not close the dialog, so it
        // ends only through the dismiss() calls in the txtMaybe and txtRateUs handlers.
        isCancelable = false

        // Request the review info
        reviewManager = ReviewManagerFactory.create(requireContext())
        // The request runs asynchronously; reviewInfo stays null until it succeeds, and on failure
        // it stays null, so a five-star tap then skips the in-app review but still saves the
        // rating.
        val reviewTask = reviewManager.requestReviewFlow()
        reviewTask.addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            }
        }


        // Each of the five star handlers runs the same body and differs only in position, which
        // indexes the drawable and string lists below; the guard makes a repeat tap on the already
        // selected star a no-op.
        binding.imgStar1.onClick {
            val position = 0
            if (currentRating != position || !starSelected) {
                currentRating = position
                starSelected = true
                // The first selection swaps txtMaybe out for txtOhno, so from then on the dialog
                // can only close through txtRateUs.
                binding.txtMaybe.setVisibility(View.GONE)
                binding.txtOhno.setVisibility(View.VISIBLE)
                // Only position 4 labels the button rate_on_gg, matching the rating == 5 branch
                // where the review flow is launched.
                binding.txtRateUs.text = resources.getText(if (position == 4) R.string.rate_on_gg else R.string.rate_us)

                val btn_star =
                    listOf(R.drawable.star_fill, R.drawable.star_none)
                val get_status =
                    listOf(
                        R.drawable.status_icon_1,
                        R.drawable.status_icon_2,
                        R.drawable.status_icon_3,
                        R.drawable.status_icon_4,
                        R.drawable.status_icon_5
                    )
                val get_txt_des = listOf(
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.amazing,
                    R.string.we_like_you_too
                )
                val get_auto_des = listOf(
                    R.string.txt_des_rate_1,
                    R.string.txt_des_rate_2,
                    R.string.txt_des_rate_3,
                    R.string.txt_des_rate_4,
                    R.string.txt_des_rate_5
                )

                // The order of this list ties each view to its position: imgStar1 is 0 and
                // img5Star is 4. The loop fills every star up to and including position, e.g.
                // position 0 fills only the first and empties the other four.
                val list_btn_star = listOf(
                    binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
                )
                // Update ImageView resources in the loop
                list_btn_star.forEachIndexed { index, imageView ->
                    imageView.setImageResource(if (index <= position) btn_star[0] else btn_star[1])
                }

                // get_status, get_txt_des and get_auto_des each have five entries, one per
                // position, so any position 0 to 4 is in range; positions 0, 1 and 2 share the
                // oh_no heading.
                binding.imgStatus.setImageResource(get_status[position])

                // Heading and description are looked up through requireActivity(), which throws
                // IllegalStateException if the fragment is not attached.
                binding.txtOhno.text =
                    requireActivity().resources.getText(get_txt_des[position])
                binding.txtDes.text =
                    requireActivity().resources.getText(get_auto_des[position])

                val count = listOf(
                    binding.imgStar1,
                    binding.imgStar2,
                    binding.imgStar3,
                    binding.imgStar4,
                    binding.img5Star
                ).size
                val state =
                    BooleanArray(count) // Size of the state list must be equal to the number of views

                // The clicked star
                val currentView = list_btn_star.get(position)

                if (!state[position]) {
                    // The choice reads the view's scaleX and scaleY: exactly 1.0 on both plays
                    // zoom_out, any other scale plays zoom_in.
                    if (currentView.scaleX == 1.0f && currentView.scaleY == 1.0f) {
                        // View has its normal size, zoom it out
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_out
                            )
                        )
                    } else {
                        // View is scaled, zoom it in
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_in
                            )
                        )
                    }
                }
            }
        }
        // Position 1: fills the first two stars and shows status_icon_2 with txt_des_rate_2; a
        // later txtRateUs tap saves a rating of 2.
        binding.imgStar2.onClick {
            val position = 1
            if (currentRating != position || !starSelected) {
                currentRating = position
                starSelected = true
                binding.txtMaybe.setVisibility(View.GONE)
                binding.txtOhno.setVisibility(View.VISIBLE)
                binding.txtRateUs.text = resources.getText(if (position == 4) R.string.rate_on_gg else R.string.rate_us)

                val btn_star =
                    listOf(R.drawable.star_fill, R.drawable.star_none)
                val get_status =
                    listOf(
                        R.drawable.status_icon_1,
                        R.drawable.status_icon_2,
                        R.drawable.status_icon_3,
                        R.drawable.status_icon_4,
                        R.drawable.status_icon_5
                    )
                val get_txt_des = listOf(
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.amazing,
                    R.string.we_like_you_too
                )
                val get_auto_des = listOf(
                    R.string.txt_des_rate_1,
                    R.string.txt_des_rate_2,
                    R.string.txt_des_rate_3,
                    R.string.txt_des_rate_4,
                    R.string.txt_des_rate_5
                )

                val list_btn_star = listOf(
                    binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
                )
                // Update ImageView resources in the loop
                list_btn_star.forEachIndexed { index, imageView ->
                    imageView.setImageResource(if (index <= position) btn_star[0] else btn_star[1])
                }

                // With position 1 this picks status_icon_2; the heading stays oh_no, as for
                // position 0.
                binding.imgStatus.setImageResource(get_status[position])

                binding.txtOhno.text =
                    requireActivity().resources.getText(get_txt_des[position])
                binding.txtDes.text =
                    requireActivity().resources.getText(get_auto_des[position])

                val count = listOf(
                    binding.imgStar1,
                    binding.imgStar2,
                    binding.imgStar3,
                    binding.imgStar4,
                    binding.img5Star
                ).size
                val state =
                    BooleanArray(count) // Size of the state list must be equal to the number of views

                // The clicked star
                val currentView = list_btn_star.get(position)

                if (!state[position]) {
                    if (currentView.scaleX == 1.0f && currentView.scaleY == 1.0f) {
                        // View has its normal size, zoom it out
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_out
                            )
                        )
                    } else {
                        // View is scaled, zoom it in
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_in
                            )
                        )
                    }
                }
            }
        }
        // Position 2: fills three stars and is the last of the oh_no positions, so txtOhno reads
        // the same as for stars one and two while txtDes changes to txt_des_rate_3.
        binding.imgStar3.onClick {
            val position = 2
            // The guard compares with the previous index: going from star five (4) to star three
            // (2) passes, while tapping star three again does not.
            if (currentRating != position || !starSelected) {
                currentRating = position
                starSelected = true
                binding.txtMaybe.setVisibility(View.GONE)
                binding.txtOhno.setVisibility(View.VISIBLE)
                binding.txtRateUs.text = resources.getText(if (position == 4) R.string.rate_on_gg else R.string.rate_us)

                val btn_star =
                    listOf(R.drawable.star_fill, R.drawable.star_none)
                val get_status =
                    listOf(
                        R.drawable.status_icon_1,
                        R.drawable.status_icon_2,
                        R.drawable.status_icon_3,
                        R.drawable.status_icon_4,
                        R.drawable.status_icon_5
                    )
                val get_txt_des = listOf(
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.amazing,
                    R.string.we_like_you_too
                )
                val get_auto_des = listOf(
                    R.string.txt_des_rate_1,
                    R.string.txt_des_rate_2,
                    R.string.txt_des_rate_3,
                    R.string.txt_des_rate_4,
                    R.string.txt_des_rate_5
                )

                val list_btn_star = listOf(
                    binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
                )
                // Update ImageView resources in the loop
                list_btn_star.forEachIndexed { index, imageView ->
                    imageView.setImageResource(if (index <= position) btn_star[0] else btn_star[1])
                }

                binding.imgStatus.setImageResource(get_status[position])

                binding.txtOhno.text =
                    requireActivity().resources.getText(get_txt_des[position])
                binding.txtDes.text =
                    requireActivity().resources.getText(get_auto_des[position])

                val count = listOf(
                    binding.imgStar1,
                    binding.imgStar2,
                    binding.imgStar3,
                    binding.imgStar4,
                    binding.img5Star
                ).size
                val state =
                    BooleanArray(count) // Size of the state list must be equal to the number of views

                // The clicked star
                val currentView = list_btn_star.get(position)

                if (!state[position]) {
                    if (currentView.scaleX == 1.0f && currentView.scaleY == 1.0f) {
                        // View has its normal size, zoom it out
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_out
                            )
                        )
                    } else {
                        // View is scaled, zoom it in
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_in
                            )
                        )
                    }
                }
            }
        }
        // Position 3: fills four stars and is the first position whose heading changes, to
        // amazing; the button still reads rate_us, so a txtRateUs tap saves 4 without launching
        // the review.
        binding.imgStar4.onClick {
            val position = 3
            if (currentRating != position || !starSelected) {
                currentRating = position
                starSelected = true
                binding.txtMaybe.setVisibility(View.GONE)
                binding.txtOhno.setVisibility(View.VISIBLE)
                binding.txtRateUs.text = resources.getText(if (position == 4) R.string.rate_on_gg else R.string.rate_us)

                val btn_star =
                    listOf(R.drawable.star_fill, R.drawable.star_none)
                val get_status =
                    listOf(
                        R.drawable.status_icon_1,
                        R.drawable.status_icon_2,
                        R.drawable.status_icon_3,
                        R.drawable.status_icon_4,
                        R.drawable.status_icon_5
                    )
                val get_txt_des = listOf(
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.amazing,
                    R.string.we_like_you_too
                )
                val get_auto_des = listOf(
                    R.string.txt_des_rate_1,
                    R.string.txt_des_rate_2,
                    R.string.txt_des_rate_3,
                    R.string.txt_des_rate_4,
                    R.string.txt_des_rate_5
                )

                val list_btn_star = listOf(
                    binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
                )
                // Update ImageView resources in the loop
                list_btn_star.forEachIndexed { index, imageView ->
                    imageView.setImageResource(if (index <= position) btn_star[0] else btn_star[1])
                }

                binding.imgStatus.setImageResource(get_status[position])

                binding.txtOhno.text =
                    requireActivity().resources.getText(get_txt_des[position])
                binding.txtDes.text =
                    requireActivity().resources.getText(get_auto_des[position])

                val count = listOf(
                    binding.imgStar1,
                    binding.imgStar2,
                    binding.imgStar3,
                    binding.imgStar4,
                    binding.img5Star
                ).size
                val state =
                    BooleanArray(count) // Size of the state list must be equal to the number of views

                // The clicked star
                val currentView = list_btn_star.get(position)

                if (!state[position]) {
                    if (currentView.scaleX == 1.0f && currentView.scaleY == 1.0f) {
                        // View has its normal size, zoom it out
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_out
                            )
                        )
                    } else {
                        // View is scaled, zoom it in
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_in
                            )
                        )
                    }
                }
            }
        }
        // Position 4: fills all five stars, shows we_like_you_too and switches the button label to
        // rate_on_gg, since only this rating leads into the review flow on txtRateUs.
        binding.img5Star.onClick {
            val position = 4
            if (currentRating != position || !starSelected) {
                currentRating = position
                starSelected = true
                binding.txtMaybe.setVisibility(View.GONE)
                binding.txtOhno.setVisibility(View.VISIBLE)
                // Tapping star five after a lower star turns the label to rate_on_gg; tapping a
                // lower star afterwards turns it back to rate_us.
                binding.txtRateUs.text = resources.getText(if (position == 4) R.string.rate_on_gg else R.string.rate_us)

                val btn_star =
                    listOf(R.drawable.star_fill, R.drawable.star_none)
                val get_status =
                    listOf(
                        R.drawable.status_icon_1,
                        R.drawable.status_icon_2,
                        R.drawable.status_icon_3,
                        R.drawable.status_icon_4,
                        R.drawable.status_icon_5
                    )
                val get_txt_des = listOf(
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.oh_no,
                    R.string.amazing,
                    R.string.we_like_you_too
                )
                val get_auto_des = listOf(
                    R.string.txt_des_rate_1,
                    R.string.txt_des_rate_2,
                    R.string.txt_des_rate_3,
                    R.string.txt_des_rate_4,
                    R.string.txt_des_rate_5
                )

                val list_btn_star = listOf(
                    binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.img5Star
                )
                // Update ImageView resources in the loop
                list_btn_star.forEachIndexed { index, imageView ->
                    imageView.setImageResource(if (index <= position) btn_star[0] else btn_star[1])
                }

                // status_icon_5 is shown only from this handler.
                binding.imgStatus.setImageResource(get_status[position])

                binding.txtOhno.text =
                    requireActivity().resources.getText(get_txt_des[position])
                binding.txtDes.text =
                    requireActivity().resources.getText(get_auto_des[position])

                val count = listOf(
                    binding.imgStar1,
                    binding.imgStar2,
                    binding.imgStar3,
                    binding.imgStar4,
                    binding.img5Star
                ).size
                val state =
                    BooleanArray(count) // Size of the state list must be equal to the number of views

                // The clicked star
                val currentView = list_btn_star.get(position)

                if (!state[position]) {
                    if (currentView.scaleX == 1.0f && currentView.scaleY == 1.0f) {
                        // View has its normal size, zoom it out
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_out
                            )
                        )
                    } else {
                        // View is scaled, zoom it in
                        currentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(), R.anim.zoom_in
                            )
                        )
                    }
                }
            }
        }


        // Calls the listener, when set, before dismissing; unlike txtRateUs it writes no
        // preference, so neither the rated flag nor a rating is stored.
        binding.txtMaybe.onClick {
            listener?.onMaybeLater(!skipped)
            dismiss()
        }

        binding.txtRateUs.onClick {
            // Marks the dialog as rated in the private "data" preferences on every txtRateUs tap,
            // whatever the rating; apply() writes asynchronously.
            activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().apply {
                // The rated flag and the RATE value below are written before dismiss(), so they
                // are stored even when the listener is null.
                putBoolean("rated", true)
                apply()
            }
            // Converts the zero-based star index to a 1 to 5 rating, e.g. the third star, index 2,
            // gives 3.
            val rating = currentRating + 1
            // Only a rating of 5 tries the in-app review; ratings 1 to 4 go straight to saving and
            // dismissing.
            if (rating == 5) {
                val reviewInfo = reviewInfo
                // reviewInfo is null when the tap comes before the request completes or after it
                // failed; then only the rating is saved.
                if (reviewInfo != null) {
                    // Launched before dismiss(), while the fragment is still attached.
                    // requireActivity() throws once it is detached.
                    // The flow reports nothing about the review itself, so its end needs no handling.
                    reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                        .addOnCompleteListener { }
                }
            }
            // The rating goes to a second store, PreferencesHolder.prefs under "RATE", separate
            // from the "data" file above.
            PreferencesHolder.prefs.put("RATE", rating)
            dismiss()
            // The listener is called after dismiss() and gets !skipped as its flag.
            listener?.onRateClicked(!skipped)


        }

    }

    /**
     * Assigned in onViewBound; only the txtRateUs handler uses it later, and that handler is
     * attached in onViewBound after the assignment, so the lateinit is set by then.
     */
    private lateinit var reviewManager: ReviewManager
    /**
     * Written from the request's completion listener and read on a txtRateUs tap; null means no
     * review can be launched.
     */
    private var reviewInfo: ReviewInfo? = null


    companion object {
        const val DEFAULT_STATE: Int = 0

    }
}
