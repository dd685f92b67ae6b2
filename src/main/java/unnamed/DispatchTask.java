/*
 * Runs one of many small actions on a single stored target, chosen by a kind code fixed at
 * construction, and returns the action's result or VoidResult.INSTANCE. The target is cast to
 * whatever type the chosen branch expects, so kind and target must agree or run fails with
 * ClassCastException. Branches range from reading a value or size out of a holder, through
 * building a database helper or an input method manager, to reconciling pending node lists and
 * checking a preferences file. Any throwable, checked or not, leaves run unwrapped through
 * sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteOpenHelper;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.HashSet;

public final class DispatchTask implements Stoppable {
   public final int kind;
   public final Object target;

   /**
    * Always builds kind 2; the long argument is not stored.
    */
   public DispatchTask(PackedSize target, long ignored) {
      this.kind = 2;
      this.target = target;
   }

   public DispatchTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object run() {
      try {
         int kind = this.kind;
         Context context = null;
         // i stays 0 except in the reconciler branch, where it indexes compositions; the boolean
         // branches use i != 0 as their false value.
         int i = 0;
         VoidResult unit = VoidResult.INSTANCE;
         Object target = this.target;

         switch (kind) {
            case 0: {
               PackedValue value = (PackedValue) ((LazyHolder) target).state.getValue();
               long packed = value.packed;
               return value;
            }
            case 1:
               ComposeUtilsKt.requestLayoutIfDirty((DirtyLayout) target);
               return unit;
            case 2:
               // The target must be a PackedSize that is also a LayoutHolder; its owner is
               // returned.
               return ((LayoutHolder) (PackedSize) target).owner;
            case 3: {
               TextLayoutHolder holder = (TextLayoutHolder) target;
               TextMeasure measure;
               float width;
               // A null holder, or a holder with no measure, yields a width of 0.
               if (holder != null && (measure = holder.measure) != null) {
                  width = measure.getWidth();
               } else {
                  width = 0.0F;
               }

               return width;
            }
            case 4: {
               Object[] items = (Object[]) target;
               items.getClass();
               // The array goes into the wrapper as given; a null array throws
               // NullPointerException at the check above.
               return new ImmutableArray(items);
            }
            case 5:
               ((ComposedNode) target).parent.getClass();
               throw new ClassCastException();
            case 6:
               return (LayoutElement) target;
            case 7:
               return (FloatRect) target;
            case 8: {
               Stoppable stopper = ((SessionHolder) target).stopper;
               // A missing stopper is skipped; the result is Boolean.TRUE either way.
               if (stopper != null) {
                  stopper.run();
               }

               return Boolean.TRUE;
            }
            case 9: {
               ViewSource source = (ViewSource) target;
               // When this check fails, the result is built from a zero pixel size and the view's
               // context chain is not walked.
               boolean matches = Platform.check(0L, 0L);
               View view = source.view;
               if (matches) {
                  Context viewContext = view.getContext();
                  ContextWrapper wrapper;
                  // walk up the wrappers to the owning activity, input method service or application
                  for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                     if (current instanceof Activity || current instanceof InputMethodService || current instanceof Application) {
                        context = current;
                        break;
                     }

                     wrapper = (ContextWrapper) current;
                     if (wrapper.getBaseContext() == null) {
                        break;
                     }
                  }

                  // An activity, input method service or application was found, so window metrics
                  // come from it, with the source picked by SDK level: 34 and up, 30 to 33, or
                  // older.
                  if (context != null) {
                     DisplayInfo.INSTANCE.getClass();
                     DisplayKey key = DisplayRegistry.key;
                     key.getClass();
                     int sdk = Build.VERSION.SDK_INT;
                     WindowMetricsInfo metrics = (sdk >= 34 ? WindowMetricsSourceApi34.INSTANCE : sdk >= 30 ? WindowMetricsSourceApi30.INSTANCE : WindowMetricsSourceLegacy.INSTANCE).getMetrics(context, key.value);
                     int width = metrics.getBounds().width();
                     // Width goes in the high 32 bits and height in the low 32, so a 1080 by 2400
                     // window packs to (1080L << 32) | 2400.
                     long pxSize = 0xffffffffL & metrics.getBounds().height() | (long) width << 32;
                     long dpSize = CoroutineStarter.densityOf(context).toDpSize(PackedSize.of(pxSize));
                     return new SizeResult(pxSize, dpSize);
                  }

                  // No owning context was found, so the size comes from the configuration's dp
                  // width and height converted to pixels with the view context's density.
                  Configuration configuration = viewContext.getResources().getConfiguration();
                  ScreenDensity density = CoroutineStarter.densityOf(viewContext);
                  long dpSize = SizePacker.pack(configuration.screenWidthDp, configuration.screenHeightDp);
                  long pxFloats = density.toPxSize(dpSize);
                  // The pixel size comes back as two float bit patterns; each is decoded and
                  // truncated to int, so 1080.7 becomes 1080, then repacked with width high and
                  // height low.
                  int width = (int) Float.intBitsToFloat((int) (pxFloats >> 32));
                  long pxSize = (int) Float.intBitsToFloat((int) (pxFloats & 0xffffffffL)) & 0xffffffffL | (long) width << 32;
                  return new SizeResult(pxSize, dpSize);
               }

               long dpSize = CoroutineStarter.densityOf(view.getContext()).toDpSize(PackedSize.of(0L));
               return new SizeResult(0L, dpSize);
            }
            case 10:
               // Passes the name ":memory:" to the factory's create and returns what it builds.
               return ((DatabaseFactory) target).create(":memory:");
            case 11:
               ((Latch) target).latch.await();
               return unit;
            case 12:
               ((ReleasableNode) target).release();
               return unit;
            case 13: {
               DbArgs args = (DbArgs) target;
               Context dbContext = args.context;
               String name = args.name;
               OpenParams params = new OpenParams(13, false);
               params.callback = null;
               DbConfig config = args.config;
               // The helper takes the context, name and config from args plus fresh open params
               // with no callback; write-ahead logging is then set from args before the helper is
               // returned.
               SQLiteOpenHelper helper = new DatabaseHelper(dbContext, name, params, config);
               helper.setWriteAheadLoggingEnabled(args.writeAheadLogging);
               return helper;
            }
            case 14: {
               // The target's entries field must be a View; the input method service is looked up
               // from its context, and a null service throws NullPointerException at the check.
               Object systemService = ((View) ((MigrationMap) target).entries).getContext().getSystemService("input_method");
               systemService.getClass();
               return (InputMethodManager) systemService;
            }
            case 15: {
               RoomDatabaseImpl database = ((Counter) target).database;
               // True when the database is closed or read-only, otherwise false.
               return !database.isOpen() || database.isReadOnly() ? true : i != 0;
            }
            case 16: {
               NodeScope scope = ((HostHolder) target).host;
               // Marks the host's node as needing layout and, when pending state exists, marks
               // that dirty as well.
               scope.node.needsLayout = true;
               PendingState pending = scope.pending;
               if (pending != null) {
                  pending.dirty = true;
               }

               return unit;
            }
            case 17: {
               StateWatcher watcher = (StateWatcher) target;
               // The handle is disposed only while the flow's value is false; a true value leaves
               // it in place.
               if (!(Boolean) watcher.stateFlow.getValue()) {
                  CleanupHandle handle = watcher.handle;
                  if (handle != null) {
                     handle.dispose();
                  }
               }

               return unit;
            }
            case 18: {
               ManagedStore store = (ManagedStore) ((StoreHolder) target).holder.value;
               // A store already registered is skipped; one entered before gets a warning but is
               // still entered again.
               if (!store.isRegistered) {
                  if (store.isEntered) {
                     Diagnostics.warn("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                  }

                  store.enter();
                  store.isEntered = true;
               }

               return unit;
            }
            case 19:
               // True unless the sheet's visibility is Hidden.
               return (Visibility) ((StateFlowHolder) ((SheetHolder) target).state.flow).getValue() != Visibility.Hidden ? true : i != 0;
            case 20:
               return ((Number) ((FloatValueHolder) target).getValue()).floatValue();
            case 21: {
               Reconciler reconciler = (Reconciler) target;
               // Clears the dirty mark first, then walks the pending node list and then the
               // pending composition list. Each item at index n is paired with slot n of a
               // matching slot buffer, created on first use, and attached to it only if its spec
               // needs an update; each list and its slot buffer are cleared once walked.
               reconciler.dirty = false;
               HashSet set = new HashSet<>();
               ItemBuffer nodes = reconciler.nodes;
               if (nodes != null) {
                  Object[] items = nodes.items;
                  int size = nodes.size;

                  for (int index = 0; index < size; index++) {
                     HostHolder holder = (HostHolder) items[index];
                     ItemBuffer slots = reconciler.nodeSlots;
                     if (slots == null) {
                        slots = new ItemBuffer();
                        reconciler.nodeSlots = slots;
                     }

                     Slot slot = (Slot) slots.get(index);
                     NodeSpec spec = (NodeSpec) holder.spec.value;
                     if (spec.needsUpdate) {
                        Reconciler.attach(spec, slot);
                     }
                  }

                  nodes.clear();
                  ItemBuffer slots = reconciler.nodeSlots;
                  if (slots != null) {
                     slots.clear();
                  }
               }

               ItemBuffer compositions = reconciler.compositions;
               if (compositions != null) {
                  Object[] items = compositions.items;
                  int size = compositions.size;

                  // i starts at 0 here because no earlier step of this branch changes it.
                  for (; i < size; i++) {
                     NodeSpec node = (ComposedNode) items[i];
                     ItemBuffer slots = reconciler.compositionSlots;
                     if (slots == null) {
                        slots = new ItemBuffer();
                        reconciler.compositionSlots = slots;
                     }

                     Slot slot = (Slot) slots.get(i);
                     if (node.needsUpdate) {
                        Reconciler.attach(node, slot);
                     }
                  }

                  compositions.clear();
                  ItemBuffer slots = reconciler.compositionSlots;
                  if (slots != null) {
                     slots.clear();
                  }
               }

               for (ComposedNode node : (HashSet<ComposedNode>) set) {
                  node.dispose();
               }

               return unit;
            }
            case 22:
               ((Effect) target).invoke();
               return unit;
            case 23:
               return ((ValueProvider) target).value;
            case 24:
               return ((Producer) target).produce();
            case 25: {
               SourceEntry source = (SourceEntry) target;
               return new SourceWrapper(source);
            }
            case 26: {
               Lookup lookup = (Lookup) target;
               return lookup.registry.resolve(lookup.key);
            }
            case 27: {
               PolymorphicBuilder builder = (PolymorphicBuilder) target;
               // Builds a polymorphic descriptor whose contents come from a function over the
               // builder, then pairs it with the builder's key as the base class.
               BuiltDescriptor descriptor = Builtins.create("kotlinx.serialization.Polymorphic", DescriptorKinds.polymorphic, new SerialType[0], new VideoTaskFunction(11, builder));
               ClassReference baseClass = builder.key;
               return new ContextDescriptor(descriptor, baseClass);
            }
            case 28:
               return NullableWrapper.wrap((NullableWrapper) target);
            default: {
               // Requires the supplied file to carry the extension preferences_pb and returns its
               // absolute form; any other extension throws IllegalStateException.
               File file = (File) ((FileSupplier) target).get();
               String name = file.getName();
               name.getClass();
               // The extension is the text after the last dot, so "data.preferences_pb" yields
               // "preferences_pb" and a name with no dot has an empty extension.
               int lastIndexOf = name.lastIndexOf('.', name.length() - 1);
               if (!(lastIndexOf == -1 ? "" : name.substring(lastIndexOf + 1, name.length())).equals("preferences_pb")) {
                  String message = ("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString();
                  throw new IllegalStateException(message);
               }

               File absoluteFile = file.getAbsoluteFile();
               absoluteFile.getClass();
               return absoluteFile;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions (such as InterruptedException from await) without wrapping them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
