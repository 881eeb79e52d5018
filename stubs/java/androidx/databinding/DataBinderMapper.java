// Small stand-in for androidx databinding's DataBinderMapper, written for this app: by default a
// mapper has no dependencies.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
