/*
 * A DialogFragment whose view comes from dialog_update and whose texts come from the argument
 * bundle. The listener is taken from the host context in onAttach and dropped in onDetach, so a
 * click after detach calls nothing. Each button dismisses before calling the listener.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalsavel.byclapping.finder.R

/**
 * Tells that a newer version is required. Its arguments are string ids: TITLE, MSG1, BTN_lEFT
 * and BTN_RIGHT. The left button quits through onUpdateDialogDismissed, the right one opens the
 * store through openPlayStore; the host activity is the listener. It cannot be dismissed otherwise.
 */
class UpdateDialogFragment : DialogFragment() {

    interface UpdateDialogListener {
        fun onUpdateDialogDismissed()
        fun openPlayStore()
    }

    private var listener: UpdateDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: a host that does not implement the interface leaves the listener null, and
        // the buttons then only dismiss.
        listener = context as? UpdateDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog exists, so back presses and outside taps do nothing.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without a bundle. A missing key
        // reads as 0, which is not a valid string resource id for setText.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.txtTitle).setText(args.getInt("TITLE"))
        view.findViewById<TextView>(R.id.txtMessage).setText(args.getInt("MSG1"))
        view.findViewById<TextView>(R.id.btnLeft).apply {
            setText(args.getInt("BTN_lEFT"))
            setOnClickListener {
                dismiss()
                listener?.onUpdateDialogDismissed()
            }
        }
        view.findViewById<TextView>(R.id.btnRight).apply {
            setText(args.getInt("BTN_RIGHT"))
            setOnClickListener {
                dismiss()
                listener?.openPlayStore()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
