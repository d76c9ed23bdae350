// Stand-in for AnyDialog (the library is not served from Maven). Written from this project's
// callers (Kotlin and Java): a plain android.app.Dialog with a chaining builder.
package per.goweii.anydialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

class AnyDialog(context: Context) : Dialog(context) {

    enum class Style { BOTTOM, CENTER }

    private var dialogStyle = Style.CENTER
    private val clicks = ArrayList<Pair<IntArray, AnyDialog.(View) -> Unit>>()
    private val binders = ArrayList<AnyDialog.() -> Unit>()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun cancelable(cancelable: Boolean): AnyDialog {
        setCancelable(cancelable)
        return this
    }

    fun cancelableOnTouchOutside(cancelable: Boolean): AnyDialog {
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    fun style(style: Style): AnyDialog {
        dialogStyle = style
        return this
    }

    /** Inflates the layout now, so find() works from here on. */
    fun contentView(layoutId: Int): AnyDialog {
        setContentView(layoutId)
        return this
    }

    /** The listener is set on the views when the dialog is shown. */
    fun click(vararg ids: Int, listener: AnyDialog.(View) -> Unit): AnyDialog {
        clicks.add(Pair(ids, listener))
        return this
    }

    /** Like click, then dismisses the dialog. */
    fun clickDismiss(vararg ids: Int, listener: AnyDialog.(View) -> Unit): AnyDialog {
        val clickThenDismiss: AnyDialog.(View) -> Unit = { view ->
            listener(this, view)
            dismiss()
        }
        clicks.add(Pair(ids, clickThenDismiss))
        return this
    }

    /** Runs when the dialog is shown, after the click listeners are set. */
    fun bindData(binder: AnyDialog.() -> Unit): AnyDialog {
        binders.add(binder)
        return this
    }

    fun <T : View> find(id: Int): T? = findViewById(id)

    override fun show() {
        for ((ids, listener) in clicks) {
            for (id in ids) {
                find<View>(id)?.setOnClickListener { listener(this, it) }
            }
        }
        for (binder in binders) {
            binder(this)
        }
        window?.let {
            if (dialogStyle == Style.BOTTOM) {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                it.setGravity(Gravity.CENTER)
            }
        }
        super.show()
    }
}
