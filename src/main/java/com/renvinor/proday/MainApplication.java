/*
 * Application object holding ten holders, each built from an a_2 given this instance and its own
 * index, whose values are read through getValue() and cast. At startup onCreate runs a b_2 block
 * as a coroutine on the calling thread, parks until the coroutine's state stops being an O_2, and
 * rethrows any failure the coroutine ended with. loadYesterdayEntries works out the moment one day
 * back and runs an m_2 block over it inside the daily-entry repository's transaction runner.
 */
package com.renvinor.proday;

import D2.q_2;

import J2.k_2;

import M2.D_2;
import M2.K_2;
import M2.O_2;
import M2.c_2;
import M2.l0_2;
import M2.p_2;
import M2.r_2;
import M2.x_2;

import R2.e_2;

import X0.o_2;
import X0.u_2;

import android.app.Application;

import config.ConfigRepository;

import e1.a_2;
import e1.b_2;

import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.util.DateRetargetClass;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;

import p1.m_2;

import r2.j_2;
import r2.t_2;

import repository.DailyEntryRepository;

import u2.d_2;

public final class MainApplication extends Application {
    public final e_2 scope = x_2.a(x_2.c());
    public final r2.j_2 reminderScheduler = new j_2(new a_2(this, 0));

    public final r2.j_2 preferences = new j_2(new a_2(this, 2));

    public final r2.j_2 configRepository = new j_2(new a_2(this, 1));
    public final r2.j_2 workManager = new j_2(new a_2(this, 7));

    public final r2.j_2 database = new j_2(new a_2(this, 9));

    public final r2.j_2 dailyEntryRepository = new j_2(new a_2(this, 3));

    public final r2.j_2 widgetUpdater = new j_2(new a_2(this, 4));

    public final r2.j_2 theme = new j_2(new a_2(this, 5));
    public final r2.j_2 notificationSettings = new j_2(new a_2(this, 6));

    public final r2.j_2 analytics = new j_2(new a_2(this, 8));

    public final Object loadYesterdayEntries(d_2 continuation) {
        final DailyEntryRepository repository = (DailyEntryRepository) this.dailyEntryRepository.getValue();
        final k_2 function = new k_2(11, this);
        if (e3.a_2.b() > 0) {
            e3.a_2.a();
        }

        // Takes the current instant in the system default zone and steps back one day, keeping the
        // time of day, so a call at 09:30 yields 09:30 one day earlier.
        LocalDateTime yesterday = DateRetargetClass.toInstant(new Date()).atZone(ZoneId.systemDefault()).toLocalDateTime().plusDays(-1L);
        java.util.Date yesterdayDate = o_2.u(o_2.z0(yesterday));
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        q_2 ref = new q_2();
        // The two empty maps and the q_2 instance go into the block with the repository, the date
        // and the k_2 function, and the repository's transaction runner runs the block with the
        // caller's continuation.
        m_2 block = new m_2(repository, yesterdayDate, function, map, ref, map2);
        Object result = repository.dataSource.transactionRunner.run(block, continuation);
        // A suspended run passes the marker up to the caller; any other result is replaced by
        // t_2.a, so the block's own return value is not returned.
        return result == v2.a_2.COROUTINE_SUSPENDED ? result : t_2.a;
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            u_2.R(((ConfigRepository) this.configRepository.getValue()).settings, true);
            p_2 failure = null;
            b_2 block = new b_2(this, null);
            Thread currentThread = Thread.currentThread();
            u2.e_2 interceptorKey = u2.e_2.c;
            K_2 eventLoop = l0_2.a();
            Boolean initial = Boolean.FALSE;
            r_2 foldOperation = r_2.f;
            // isNewElementCopyable is always false, so the branch below turns on the event loop's
            // fold result alone.
            boolean isNewElementCopyable = initial;
            boolean hasCopyableElements = (Boolean) eventLoop.c(initial, foldOperation);
            u2.i context;
            if (!isNewElementCopyable && !hasCopyableElements) {
                context = eventLoop;
            } else {
                u2.i emptyContext = u2.j_2.c;
                // Reached only when the first fold found copyable elements, so the ternary always
                // takes the second fold from the empty context.
                context = (u2.i) (hasCopyableElements ? eventLoop.c(emptyContext, r_2.e) : eventLoop);
                emptyContext.t(context);
            }
            T2.d_2 defaultDispatcher = D_2.a;
            // The default dispatcher is added only when the context is not already that dispatcher
            // and has no entry under the interceptor key.
            u2.i coroutineContext = context != defaultDispatcher && context.d(interceptorKey) == null
                    ? context.t(defaultDispatcher)
                    : context;
            // Runs the startup coroutine and blocks the calling thread until it completes.
            c_2 coroutine = new c_2(coroutineContext, currentThread, eventLoop);
            coroutine.c0(1, coroutine, block);
            K_2 loop = coroutine.g;
            if (loop != null) {
                loop.A(false);
            }
            awaitCompletion:
            {
                try {
                    while (!Thread.interrupted()) {
                        // Parks for the time the loop's C() reports, or without limit when there
                        // is no loop; each wake-up re-checks the state before parking again.
                        long parkNanos = loop != null ? loop.C() : Long.MAX_VALUE;
                        if (!(coroutine.J() instanceof O_2)) {
                            break awaitCompletion;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                    // Reached only if the thread is interrupted while waiting: the exception is
                    // handed to the coroutine, then thrown out of onCreate.
                    InterruptedException interruptedException = new InterruptedException();
                    coroutine.x(interruptedException);
                    throw interruptedException;
                } finally {
                    if (loop != null) {
                        loop.x(false);
                    }
                }
            }
            // A p_2 state carries the failure in its a field, which is rethrown; any other state
            // lets onCreate return normally.
            Object state = x_2.p(coroutine.J());
            if (state instanceof p_2) {
                failure = (p_2) state;
            }
            if (failure != null) {
                throw failure.a;
            }
        } catch (Throwable throwable) {
            // onCreate cannot declare checked exceptions, so every throwable, including the
            // InterruptedException above, leaves through sneakyThrow unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
