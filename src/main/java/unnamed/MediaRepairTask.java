/*
 * Runs one of several small coroutine bodies chosen by stateIndex, which is fixed at construction
 * together with the argument the body acts on. invoke first calls l to build a fresh copy with the
 * same index and argument. It then runs that copy's invokeSuspend with Unit as the resume value.
 * invokeSuspend casts the captured argument to the type its index expects and then runs a task,
 * bumps a counter, builds package flags from the installed packages, returns a config, or stops an
 * object.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

public final class MediaRepairTask extends SuspendLambda implements Function2 {

    /**
     * Selects the body in invoke, l and invokeSuspend. l passes it unchanged to every copy, so it
     * must match the real type of capturedArg or the casts throw ClassCastException.
     */
    public final int stateIndex;

    public final Object capturedArg;

    public MediaRepairTask(Object arg, Continuation cont, int index) {
        // The 2 is the lambda's arity, matching the two parameters of Function2.
        super(2, cont);
        stateIndex = index;
        capturedArg = arg;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        int index = stateIndex;
        // Indexes 0, 1 and the default throw away the body's result and return Unit, while indexes
        // 2 to 4 return whatever invokeSuspend produces, such as PackageFlags for index 3.
        Unit result = Unit.INSTANCE;
        switch (index) {
            case 0: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                task.invokeSuspend(result);
                return result;
            }
            case 1: {
                CoroutineScope2 s = (CoroutineScope2) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                task.invokeSuspend(result);
                return result;
            }
            case 2: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                return task.invokeSuspend(result);
            }
            case 3: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                return task.invokeSuspend(result);
            }
            case 4: {
                Config s = (Config) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                return task.invokeSuspend(result);
            }
            default: {
                CoroutineScope s = (CoroutineScope) scope;
                MediaRepairTask task = (MediaRepairTask) l((Continuation) cont, s);
                task.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Continuation l(Continuation cont, Object scope) {
        // The scope argument is ignored here; each copy is rebuilt from the captured argument
        // alone, and every unlisted index becomes index 5.
        int index = stateIndex;
        Object arg = capturedArg;
        switch (index) {
            case 0:
                return new MediaRepairTask((Task) arg, cont, 0);
            case 1:
                return new MediaRepairTask((Counter) arg, cont, 1);
            case 2:
                return new MediaRepairTask((Mp4Muxer) arg, cont, 2);
            case 3:
                return new MediaRepairTask((PackageScanner) arg, cont, 3);
            case 4:
                return new MediaRepairTask((Config) arg, cont, 4);
            default:
                return new MediaRepairTask((Stoppable) arg, cont, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object input) {
        // Any failure in a body goes through rethrow, so the original throwable reaches the caller
        // unwrapped.
        try {
            int index = stateIndex;
            boolean flag = true;
            Unit result = Unit.INSTANCE;
            Object arg = capturedArg;
            switch (index) {
                case 0: {
                    c73.F(input);
                    Task task = (Task) arg;
                    task.run();
                    return result;
                }
                case 1: {
                    c73.F(input);
                    Counter counter = (Counter) arg;
                    // incrementAndGet is atomic, so copies running at the same time do not lose
                    // increments.
                    counter.count.incrementAndGet();
                    return result;
                }
                case 3: {
                    c73.F(input);
                    PackageScanner packageScanner = (PackageScanner) arg;
                    Context scannerContext = packageScanner.context;
                    // Flag 0 asks the package manager for no extra per-package details, since only
                    // the names are read.
                    Iterable installedPkgs = scannerContext.getPackageManager().getInstalledPackages(0);
                    ArrayList installedPkgNames = new ArrayList<>();
                    for (PackageInfo installedPkg : (Iterable<PackageInfo>) installedPkgs) {
                        String pkgName = installedPkg.packageName;
                        // Package names that are null are skipped, so the set checks below only
                        // see real strings.
                        if (pkgName != null) {
                            installedPkgNames.add(pkgName);
                        }
                    }
                    // The result is false only when no name from packageSetB is installed and the
                    // system feature is absent. For example, a matching package with no feature
                    // gives the ternary's true branch, which returns flag (true).
                    boolean isCyanogenmod = !PackageScanner.containsAny(installedPkgNames, PackageScanner.packageSetB)
                            && !scannerContext.getPackageManager().hasSystemFeature("com.cyanogenmod.android")
                            ? false : flag;
                    boolean containsA = PackageScanner.containsAny(installedPkgNames, PackageScanner.packageSetA);
                    boolean containsC = PackageScanner.containsAny(installedPkgNames, PackageScanner.packageSetC);
                    // The middle argument is the packageSetB-or-feature result, not packageSetB
                    // alone.
                    return new PackageFlags(containsA, isCyanogenmod, containsC);
                }
                case 4: {
                    c73.F(input);
                    // Returns the captured Config itself, not the Config passed to invoke as
                    // scope.
                    return (Config) arg;
                }
                default: {
                    c73.F(input);
                    Stoppable stoppable = (Stoppable) arg;
                    stoppable.stop();
                    return result;
                }
            }
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, escape without a throws clause,
        // and the method never returns normally.
        throw (T) thrown;
    }
}
