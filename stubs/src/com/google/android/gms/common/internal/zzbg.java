// Stand-in for a Google SDK internal: equality and toString helpers, handed on to play-services-basement's Objects.
package com.google.android.gms.common.internal;

public final class zzbg {
    private zzbg() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }

    public static zzbi zzx(Object instance) {
        return new zzbi(Objects.toStringHelper(instance));
    }

    public static final class zzbi {
        private final Objects.ToStringHelper helper;

        zzbi(Objects.ToStringHelper helper) {
            this.helper = helper;
        }

        public zzbi zzg(String name, Object value) {
            helper.add(name, value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
