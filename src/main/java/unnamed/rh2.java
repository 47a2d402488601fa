package unnamed;

public abstract class rh2 {
    /**
     * Key read through composer.j to get the ph2 holder; built once when the class loads.
     */
    public static final b52 a;

    static {
        jz1 keyFactory = new jz1(9);
        a = new b52(keyFactory);
    }

    /**
     * Dispatches on the qh2 ordinal, not the constant, so reordering qh2 changes the field
     * returned. The field order is irregular: ordinals 0-2 give j, k, l and 3-8 give a-f. Check
     * the whole table when a field moves.
     */
    public static final ke2 a(qh2 podroidState, ms composer) {
        ph2 podroidStateHolder = (ph2) composer.j(a);
        switch (podroidState.ordinal()) {
            case 0:
                return podroidStateHolder.j;
            case 1:
                return podroidStateHolder.k;
            case 2:
                return podroidStateHolder.l;
            case 3:
                return podroidStateHolder.a;
            case 4:
                return podroidStateHolder.b;
            case 5:
                return podroidStateHolder.c;
            case 6:
                return podroidStateHolder.d;
            case 7:
                return podroidStateHolder.e;
            case 8:
                return podroidStateHolder.f;
            case 9:
                return podroidStateHolder.m;
            case 10:
                return podroidStateHolder.n;
            case 11:
                return podroidStateHolder.o;
            case 12:
                return podroidStateHolder.g;
            case 13:
                return podroidStateHolder.h;
            case 14:
                return podroidStateHolder.i;
            case 15:
                return podroidStateHolder.y;
            case 16:
                return podroidStateHolder.z;
            case 17:
                return podroidStateHolder.A;
            case 18:
                return podroidStateHolder.p;
            case 19:
                return podroidStateHolder.q;
            case 20:
                return podroidStateHolder.r;
            case 21:
                return podroidStateHolder.s;
            case 22:
                return podroidStateHolder.t;
            case 23:
                return podroidStateHolder.u;
            case 24:
                return podroidStateHolder.B;
            case 25:
                return podroidStateHolder.C;
            case 26:
                return podroidStateHolder.D;
            case 27:
                return podroidStateHolder.v;
            case 28:
                return podroidStateHolder.w;
            case 29:
                return podroidStateHolder.x;
            default:
                // An ordinal outside 0..29 calls he.k() and then returns null; a new qh2 constant
                // needs a case here.
                he.k();
                return null;
        }
    }
}
