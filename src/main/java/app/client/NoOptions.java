/*
 * Options value carrying no state: every NoOptions instance equals every other, and all share one
 * fixed hash code.
 */
package app.client;

import apis.ApiSpec;

import common.Equality;

import java.util.Arrays;

public final class NoOptions implements ApiSpec.Options {
	public static final NoOptions INSTANCE = new NoOptions(0);

	public NoOptions() {}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		// Equality depends only on type, since the comparisons below involve constant nulls and no
		// fields.
		if (!(o instanceof NoOptions)) return false;
		((NoOptions)o).getClass();
		return Equality.equal((Object)null, (Object)null) && Equality.equal((Object)null, (Object)null)
				&& Equality.equal((Object)null, (Object)null) && Equality.equal((Object)null, (Object)null)
				&& Equality.equal((Object)null, (Object)null);
	}

	@Override
	public int hashCode() {
		// Hashes a constant array, so the result is the same for every instance, matching equals.
		return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
	}

	public NoOptions(int unused) {}
}
