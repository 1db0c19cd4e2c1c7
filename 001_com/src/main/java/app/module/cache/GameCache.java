/*
 * Memoizes GameEntry objects by package name in one map held by an eagerly created singleton.
 * getGame looks a package up while holding a lock on the map and, on a miss, builds an entry with
 * createGame and stores it. loadGameAsync passes three things to the shared object from
 * ThreadUtil.getExecutor: a lambda calling getGame, the listener's onResult, and a handler that
 * prints a Throwable's stack trace.
 */
package app.module.cache;

import app.module.callback.ResultCallback;
import app.module.game.GameEntry;
import app.module.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

import m.c.i_2;

public class GameCache {

    public static final GameCache INSTANCE = new GameCache();
    public final Map<String, GameEntry> games = new HashMap<>();

    public static GameCache getInstance() {
        return INSTANCE;
    }

    public void loadGameAsync(String packageName, ResultCallback<GameEntry> listener) {
        ThreadUtil.getExecutor()
                .a(() -> getGame(packageName))
                .b(listener::onResult)
                .a(new i_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public GameEntry getGame(String packageName) {
        synchronized (games) {
            GameEntry game = games.get(packageName);
            if (game == null) {
                game = createGame(packageName);
                games.put(packageName, game);
            }
            return game;
        }
    }

    private GameEntry createGame(String packageName) {
        return null;
    }

}
