/*
 * Wraps a target object and an integer selector in a Runnable, and run() dispatches on the
 * selector to one action per target type. Selectors 0 through 7 have their own branches, and any
 * other value takes the util a_2 branch. Branch 1 first checks callback h under the lock on d,
 * then fetches a font and builds a Typeface and a memory-mapped buffer inside traced sections. It
 * turns these into an n_2 value and passes it to h under the same lock. On success or failure it
 * ends by calling b(). Branch 4 continues a side sheet's settling step or hands the stored value
 * to the behavior's s.
 */
package androidx.appcompat.widget

import android.graphics.Typeface
import android.util.Log

import androidx.fragment.app.Fragment

import com.google.android.material.sidesheet.SideSheetBehavior

import trace.Tracing
import typeface.FontFiles
import typeface.TypefaceFactory

import java.nio.MappedByteBuffer

public class l1(
    o: Any,
    i: Int
) : Runnable {
    /**
     * Selector that picks the branch in run(). It is fixed at construction.
     */
    @JvmField
    public val b: Int = i

    /**
     * Target object that each branch casts to its own type.
     */
    @JvmField
    public val c: Any = o

    override fun run() {
        when (b) {
            0 -> (c as Toolbar).l()
            1 -> {
                val this_ = c as androidx.emoji2.text.l_2.b_2
                // d guards h. If h is already null at the start, the branch returns before
                // anything is fetched.
                synchronized(this_.d) {
                    if (this_.h == null) {
                        return
                    }
                }
                try {
                    val result = this_.d()
                    val resultCode = result.resultCode
                    // After that wait, code 2 still reaches the check below and is rejected like
                    // any other non-zero code, giving the message "fetchFonts result is not OK.
                    // (2)".
                    if (resultCode == 2) {
                        // only waits until the lock is free
                        synchronized(this_.d) {
                        }
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    var emojiMetadata: androidx.emoji2.text.n_2
                    // The nested try/finally pairs end each traced section even when a step
                    // throws. The inner MetadataRepo.create section always closes before the outer
                    // buildTypeface section.
                    try {
                        val level = Tracing.level
                        Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontResult = arrayOf(result)
                        val typeface: Typeface? =
                            TypefaceFactory.impl.create(this_.a, fontResult, 0)
                        val buffer: MappedByteBuffer? =
                            FontFiles.mapFile(this_.a, result.uri)
                        // A null typeface or a null mapped buffer aborts the build. The resulting
                        // exception reaches the outer catch and is handed to h.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Tracing.Section.begin("EmojiCompat.MetadataRepo.create")
                            emojiMetadata = androidx.emoji2.text.n_2(
                                typeface,
                                androidx.emoji2.text.m_2.a(buffer)
                            )
                        } finally {
                            val innerLevel = Tracing.level
                            Tracing.Section.end()
                        }
                    } finally {
                        val outerLevel = Tracing.level
                        Tracing.Section.end()
                    }
                    // h is read again under the lock. If it was cleared while the font was being
                    // built, the metadata is dropped.
                    synchronized(this_.d) {
                        val gVar = this_.h
                        gVar?.b(emojiMetadata)
                    }
                    // b() is called after delivery on both the success path and the failure path.
                    this_.b()
                } catch (t: Throwable) {
                    synchronized(this_.d) {
                        val gVar = this_.h
                        gVar?.a(t)
                    }
                    this_.b()
                }
            }
            2 -> Fragment.b(c as Fragment)
            3 -> com.applovin.exoplayer2.a.a_2.b0(c as com.applovin.exoplayer2.a.a_2)
            4 -> {
                val cVar = c as SideSheetBehavior<*>.c_2
                cVar.b = false
                val sideSheetBehavior: SideSheetBehavior<*> = cVar.`this$0`
                val viewDragHelper = sideSheetBehavior.i
                // While the drag helper reports that settling continues, the stored value is
                // passed to cVar.a again. Otherwise, if the sheet is in STATE_SETTLING, the stored
                // value goes to the behavior's s.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    cVar.a(cVar.a)
                } else if (sideSheetBehavior.h == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.s(cVar.a)
                }
            }
            5 -> {
                val this_ = c as com.google.firebase.messaging.i0_2.a_2
                // Logs the intent action and then completes the task with null. trySetResult has
                // no effect if the task has already completed.
                Log.w("FirebaseMessaging",
                    "Service took too long to process intent: " +
                        this_.a.getAction() + " Releasing WakeLock."
                )
                this_.b.trySetResult(null)
            }
            6 -> {
                val duration =
                    c as com.ironsource.mediationsdk.testSuite.e.b_2
                duration.f = true
            }
            7 -> com.vungle.ads.n_2.a.g(c as com.vungle.ads.n_2)
            else -> com.vungle.ads.internal.util.a_2.a(c as com.vungle.ads.internal.util.a_2)
        }
    }
}
