/*
 * One Function1 whose behaviour is chosen by kind. payload holds the object each branch works on,
 * and p1 is the call argument. Kinds 0 and 1 write one Element or a list of Elements to a Writer.
 * Kind 2 returns the payload map. Kind 3 cancels a Job, 4 builds a StateStep with a fresh id, and
 * 5 resumes a Resumable with Unit. Kind 6 sets a Toggle flag, 7 fails a held continuation, and any
 * other kind reads a list index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DispatchFunction2 implements Function1 {
	public final int kind;
	public Object payload;

	public DispatchFunction2(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final Object invoke(Object p1) {
		switch (this.kind) {
		case 0: {
			Writer w = (Writer) p1;
			Element el = (Element) payload;
			Writer.write(w, el, 0, 0);
			return Unit.INSTANCE;
		}
		case 1: {
			Writer w2 = (Writer) p1;
			ArrayList<?> list0 = (ArrayList<?>) this.payload;
			int i = 0;
			for (int n = list0.size() - 1; i <= n; ++i) {
				Element attr = (Element) list0.get(i);
				Writer.write(w2, attr, 0, 0);
				if (i == n) {
					break;
				}
			}
			return Unit.INSTANCE;
		}
		case 2: {
			Map<?, ?> map = (Map<?, ?>) this.payload;
			return map;
		}
		case 3: {
			Throwable throwable = (Throwable) p1;
			Job job = (Job) this.payload;
			job.cancel();
			return Unit.INSTANCE;
		}
		case 4: {
			BitSetState prev = (BitSetState) p1;
			long id = 0;
			// The counter is read and incremented under IdCounter.lock, so two calls through this
			// path don't get the same id.
			synchronized (IdCounter.lock) {
				id = IdCounter.nextId++;
			}
			Function1 fn = (Function1) this.payload;
			return new StateStep(id, prev, fn);
		}
		case 5: {
			Throwable throwable = (Throwable) p1;
			Resumable cont = (Resumable) this.payload;
			Unit unit = Unit.INSTANCE;
			cont.resume(unit);
			return unit;
		}
		case 6: {
			boolean enabled = ((Boolean) p1).booleanValue();
			Toggle toggle = (Toggle) this.payload;
			if (toggle != null) {
				toggle.enabled = enabled;
			}
			return Unit.INSTANCE;
		}
		case 7: {
			Throwable throwable = (Throwable) p1;
			ResumableHolder holder = (ResumableHolder) this.payload;
			Resumable cont = holder.resumable;
			if (cont != null) {
				cont.resumeWithException(throwable);
			}
			// The holder is cleared after the resume, so a second invocation finds null and
			// resumes nothing.
			holder.resumable = null;
			return Unit.INSTANCE;
		}
		default: {
			int i = ((Number) p1).intValue();
			((List<?>) this.payload).get(i);
			return null;
		}
		}
	}

	/**
	 * The no-argument form leaves payload null, so kind 6 only unboxes the Boolean and changes
	 * nothing.
	 */
	public DispatchFunction2() {
		this.kind = 6;
	}
}
