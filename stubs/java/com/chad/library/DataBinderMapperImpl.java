// Small stand-in for BaseRecyclerViewAdapterHelper's databinding mapper, written for this app: it
// has no layouts.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
