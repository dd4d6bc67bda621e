package stubserver;

import java.util.Map;

/** One server action: reads the posted fields, works on the state, answers with a Reply. */
public interface Action {
    Reply handle(State s, Map<String, String> form);
}
