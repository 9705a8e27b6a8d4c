/*
 * Room DAO for the task table. Inserts, deletes and clear take a Continuation, the observe queries
 * return Flows that re-emit on table changes, and updateTasks runs blocking on the caller's
 * thread.
 */
package app.task;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface TaskDao {

    // INSERT _____________________________________________________________________________________________________

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertTask(Task task, Continuation<? super Long> continuation);

    /**
     * With ABORT a conflicting row fails the call, and because the batch runs in one transaction,
     * none of the array is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertTasks(Task[] tasks, Continuation<? super Unit> continuation);

    // SELECT _____________________________________________________________________________________________________

    @Query("Select * from task order by system ASC, category ASC")
    Flow<List<Task>> observeTasks();

    /**
     * system = 0 keeps only user-created rows, since the flag is stored as 0 or 1.
     */
    @Query("Select * from task where system = 0")
    Flow<List<Task>> observeUserTasks();

    // UPDATE _____________________________________________________________________________________________________

    @Update
    void updateTasks(Task... tasks);

    // DELETE _____________________________________________________________________________________________________

    @Delete
    Object deleteTasks(Task[] tasks, Continuation<? super Unit> continuation);

    @Query("DELETE from task")
    Object clearTasks(Continuation<? super Unit> continuation);
}
