/*
 * A RecyclerView adapter that keeps its own copy of the steps. setData refills that copy and
 * redraws every row, and each bind numbers its step from the row position.
 */
package k6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.byclapping.finder.R

/**
 * Lists a guide's steps, numbered from 1, each with its caption and picture.
 */
class GuideStepAdapter(private val context: Context) :
    RecyclerView.Adapter<GuideStepAdapter.StepHolder>() {

    /**
     * setData copies into this list, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private val steps = ArrayList<GuideStep>()

    class StepHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtStep: TextView = view.findViewById(R.id.txtStep)
        val txtCaption: TextView = view.findViewById(R.id.txtCaption)
        val imgStep: ImageView = view.findViewById(R.id.imgStep)
    }

    /**
     * Replaces the shown steps with [data].
     */
    fun setData(data: List<GuideStep>) {
        steps.clear()
        steps.addAll(data)
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHolder =
        StepHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_step, parent, false))

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val step = steps[position]
        // Numbers are position + 1, so the first row reads step 1 and the third reads step 3.
        holder.txtStep.text = context.getString(R.string.guide_step_number, position + 1)
        holder.txtCaption.text = step.text
        holder.imgStep.setImageResource(step.image)
    }
}
