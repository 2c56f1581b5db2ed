package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so bindItem can reach views without lookups.
 */
class BindingViewHolder<B : g2.a_2>(val binding: B) :
    RecyclerView.ViewHolder(binding.root)
