/*
 * Produces the saved form of many value types, chosen by kind. The first argument is an ar1 scope
 * passed along to nested bs1.a calls, and the second is the value to save. Simple kinds return one
 * field as it is. Composite kinds save each field with its own saver from bs1 or bs2 and collect
 * the results through ep0.i in a fixed slot order. The highest kinds return an argument unchanged
 * or null.
 */
package unnamed;

public final class SaverFactory implements if0 {
    public final int kind;

    public SaverFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ar1 listSaver = (ar1) obj;
                // Kinds 0, 1, 2, 4, 8, 9 and 11 save a wrapper by returning its a field as it is.
                return ((hx0) obj2).a;
            case 1:
                ar1 listSaver2 = (ar1) obj;
                return ((gx0) obj2).a;
            case 2:
                ar1 listSaver3 = (ar1) obj;
                dl2 it = (dl2) obj2;
                return it.a;
            case 3:
                ar1 listSaver4 = (ar1) obj;
                de1 listSaver5 = (de1) obj2;
                // The slot index is the only link between a saved entry and its field, so
                // reordering these lines changes the saved layout. Fields a, b, c, g and h are
                // first rewrapped in va2, ub2, ne2, dx0 and vk0 before their savers see them.
                Object[] objArr = new Object[9];
                objArr[0] = bs1.a(new va2(listSaver5.a), bs1.q, listSaver4);
                objArr[1] = bs1.a(new ub2(listSaver5.b), bs1.r, listSaver4);
                objArr[2] = bs1.a(new ne2(listSaver5.c), bs1.v, listSaver4);
                objArr[3] = bs1.a(listSaver5.d, bs1.l, listSaver4);
                objArr[4] = bs1.a(listSaver5.e, bs2.w, listSaver4);
                objArr[5] = bs1.a(listSaver5.f, bs1.A, listSaver4);
                objArr[6] = bs1.a(new dx0(listSaver5.g), bs2.y, listSaver4);
                objArr[7] = bs1.a(new vk0(listSaver5.h), bs1.s, listSaver4);
                objArr[8] = bs1.a(listSaver5.i, bs2.z, listSaver4);
                return ep0.i(objArr);
            case 4:
                ar1 listSaver6 = (ar1) obj;
                return ((yj2) obj2).a;
            case 5:
                ar1 listSaver7 = (ar1) obj;
                a42 listSaver8 = (a42) obj2;
                Object[] objArr2 = new Object[14];
                // Field a is reduced through b() and wrapped in no. Slots 5 and 6 bypass savers:
                // slot 5 is always -1, and slot 6 holds g unchanged.
                objArr2[0] = bs1.a(new no(listSaver8.a.b()), bs1.p, listSaver7);
                objArr2[1] = bs1.a(new ne2(listSaver8.b), bs1.v, listSaver7);
                objArr2[2] = bs1.a(listSaver8.c, bs1.m, listSaver7);
                objArr2[3] = bs1.a(listSaver8.d, bs1.t, listSaver7);
                objArr2[4] = bs1.a(listSaver8.e, bs1.u, listSaver7);
                objArr2[5] = -1;
                objArr2[6] = listSaver8.g;
                objArr2[7] = bs1.a(new ne2(listSaver8.h), bs1.v, listSaver7);
                objArr2[8] = bs1.a(listSaver8.i, bs1.n, listSaver7);
                objArr2[9] = bs1.a(listSaver8.j, bs1.k, listSaver7);
                objArr2[10] = bs1.a(listSaver8.k, bs1.y, listSaver7);
                objArr2[11] = bs1.a(new no(listSaver8.l), bs1.p, listSaver7);
                objArr2[12] = bs1.a(listSaver8.m, bs1.j, listSaver7);
                objArr2[13] = bs1.a(listSaver8.n, bs1.o, listSaver7);
                return ep0.i(objArr2);
            case 6:
                ar1 listSaver9 = (ar1) obj;
                ud2 listSaver10 = (ud2) obj2;
                Object[] objArr3 = new Object[4];
                // All four fields go through the same bs1.h saver.
                objArr3[0] = bs1.a(listSaver10.a, bs1.h, listSaver9);
                objArr3[1] = bs1.a(listSaver10.b, bs1.h, listSaver9);
                objArr3[2] = bs1.a(listSaver10.c, bs1.h, listSaver9);
                objArr3[3] = bs1.a(listSaver10.d, bs1.h, listSaver9);
                return ep0.i(objArr3);
            case 7:
                ar1 listSaver11 = (ar1) obj;
                tg1 listSaver12 = (tg1) obj2;
                Object[] objArr4 = new Object[2];
                objArr4[0] = listSaver12.a;
                // Field a is stored raw, while b is wrapped in s60 and saved with bs2.x.
                objArr4[1] = bs1.a(new s60(listSaver12.b), bs2.x, listSaver11);
                return ep0.i(objArr4);
            case 8:
                ar1 listSaver13 = (ar1) obj;
                return ((s60) obj2).a;
            case 9:
                ar1 listSaver14 = (ar1) obj;
                return ((dx0) obj2).a;
            case 10:
                ar1 listSaver15 = (ar1) obj;
                wd2 it2 = (wd2) obj2;
                Object[] objArr5 = new Object[2];
                // Field a is wrapped in vd2 and saved with bs2.A, while b is stored raw.
                objArr5[0] = bs1.a(new vd2(it2.a), bs2.A, listSaver15);
                objArr5[1] = it2.b;
                return ep0.i(objArr5);
            case 11:
                ar1 listSaver16 = (ar1) obj;
                return ((vd2) obj2).a;
            case 12:
                ar1 listSaver17 = (ar1) obj;
                // Saves the current h() result of field a, a snapshot rather than the holder
                // itself.
                return ((ct1) obj2).a.h();
            case 13:
                ar1 listSaver18 = (ar1) obj;
                // Reads the current value held in c.g and casts it to m02.
                return (m02) ((l02) obj2).c.g.getValue();
            case 14:
                ar1 listSaver19 = (ar1) obj;
                pc2 orientedState = (pc2) obj2;
                // Saves a two-element result from ep0.H: the h() value of a, and whether f
                // currently holds qb1.Vertical.
                return ep0.H(orientedState.a.h(), ((qb1) orientedState.f.getValue()) == qb1.Vertical);
            case 15:
                sw context = (sw) obj2;
                // Kind 15 returns the first argument unchanged; the second argument is only cast
                // to sw.
                return obj;
            case 16:
                // Kind 16 always returns null; a non-null first argument leads to a call to he.s()
                // first.
                if (obj == null) {
                    sw nullContext = (sw) obj2;
                } else {
                    he.s();
                }
                return null;
            default:
                // Every kind above 16 casts the first argument to te2 and returns it unchanged.
                te2 value = (te2) obj;
                sw otherContext = (sw) obj2;
                return value;
        }
    }
}
