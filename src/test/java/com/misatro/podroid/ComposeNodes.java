package com.misatro.podroid;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.state.ToggleableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Finds Compose semantics nodes by their text under a view (a window's decor view) and clicks them. */
final class ComposeNodes {
    private ComposeNodes() {
    }

    /** Every line of text in the Compose roots under view, in tree order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(view)) {
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null) {
                for (Object line : texts) {
                    out.add(line.toString());
                }
            }
        }
        return out;
    }

    /** The first node whose text is exactly text, or null. */
    static SemanticsNode find(View view, String text) {
        for (SemanticsNode node : nodes(view)) {
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null) {
                for (Object line : texts) {
                    if (line.toString().equals(text)) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    /** Whether the first switch after the node with text text (a settings row's) is on. */
    static boolean switchedOn(View view, String text) {
        boolean seen = false;
        for (SemanticsNode node : nodes(view)) {
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            seen |= texts != null && texts.stream().anyMatch(line -> line.toString().equals(text));
            ToggleableState state = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null);
            if (seen && state != null) {
                return state == ToggleableState.On;
            }
        }
        throw new AssertionError("No switch after \"" + text + "\" in " + texts(view));
    }

    /** Runs the click action of the node with text text, or of its nearest clickable ancestor. */
    static void click(View view, String text) {
        SemanticsNode node = find(view, text);
        if (node == null) {
            throw new AssertionError("No node \"" + text + "\" in " + texts(view));
        }
        for (SemanticsNode at = node; at != null; at = at.getParent()) {
            AccessibilityAction<?> onClick = at.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (onClick != null) {
                ((Function0<?>) onClick.getAction()).invoke();
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not clickable");
    }

    /**
     * Runs the click action of the first clickable node after the one described as description, in
     * tree order: an icon button with no label of its own, such as home's settings gear after its
     * Status button.
     */
    static void clickAfter(View view, String description) {
        boolean seen = false;
        for (SemanticsNode node : nodes(view)) {
            if (seen) {
                AccessibilityAction<?> onClick = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (onClick != null) {
                    ((Function0<?>) onClick.getAction()).invoke();
                    return;
                }
            } else {
                List<String> described = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
                seen = described != null && described.contains(description);
            }
        }
        throw new AssertionError("Nothing clickable after \"" + description + "\"");
    }

    /** The first node described as description (an icon's content description), or null. */
    static SemanticsNode described(View view, String description) {
        for (SemanticsNode node : nodes(view)) {
            List<String> described = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            if (described != null && described.contains(description)) {
                return node;
            }
        }
        return null;
    }

    /** Runs the click action of the clickable node holding the one described as description (an icon button). */
    static void clickDescribed(View view, String description) {
        onClick(button(described(view, description))).invoke();
    }

    /**
     * Clicks the last clickable node before the clickable one holding target, in tree order: a top
     * bar's back arrow, which has no label, before the bar's first action.
     */
    static void clickBefore(View view, SemanticsNode target) {
        int button = button(target).getId();
        Function0<?> before = null;
        for (SemanticsNode node : nodes(view)) {
            if (node.getId() == button) {
                before.invoke();
                return;
            }
            before = onClick(node) != null ? onClick(node) : before;
        }
        throw new AssertionError("no node " + button);
    }

    /** node or its nearest clickable ancestor. */
    private static SemanticsNode button(SemanticsNode node) {
        SemanticsNode at = node;
        while (at != null && onClick(at) == null) {
            at = at.getParent();
        }
        if (at == null) {
            throw new AssertionError(node + " is not clickable");
        }
        return at;
    }

    private static Function0<?> onClick(SemanticsNode node) {
        AccessibilityAction<?> onClick = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        return onClick == null ? null : (Function0<?>) onClick.getAction();
    }

    /** Clicks the chip labelled text: the clickable node around a node showing text (About's "QEMU" row is not one). */
    static void clickChip(View view, String text) {
        for (SemanticsNode node : nodes(view)) {
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null && texts.size() == 1 && texts.get(0).toString().equals(text)) {
                for (SemanticsNode at = node; at != null; at = at.getParent()) {
                    AccessibilityAction<Function0<Boolean>> onClick =
                            at.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                    if (onClick != null) {
                        onClick.getAction().invoke();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("No chip \"" + text + "\" in " + ComposeNodes.texts(view));
    }

    /**
     * Clicks the screen's last clickable node in tree order: the top bar's back arrow, which has no
     * label (the Scaffold's top bar follows its content).
     */
    static void clickLast(View view) {
        View root = view.findViewById(android.R.id.content);
        while (!(root instanceof RootForTest)) {
            root = ((ViewGroup) root).getChildAt(0);
        }
        List<SemanticsNode> nodes = new ArrayList<>(List.of(((RootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode()));
        AccessibilityAction<?> last = null;
        for (int i = 0; i < nodes.size(); i++) {
            AccessibilityAction<?> onClick = nodes.get(i).getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            last = onClick != null ? onClick : last;
            nodes.addAll(i + 1, nodes.get(i).getChildren());
        }
        ((Function0<?>) last.getAction()).invoke();
    }

    /** The action of the first node under root that has one (a slider's, a text field's). */
    static Object action(View root, SemanticsPropertyKey<? extends AccessibilityAction<?>> key) {
        for (SemanticsNode node : nodes(root)) {
            AccessibilityAction<?> action = node.getConfig().getOrElseNullable(key, () -> null);
            if (action != null) {
                return action.getAction();
            }
        }
        throw new AssertionError("no " + key.getName() + " in " + texts(root));
    }

    /** The action of the node showing text or of its nearest ancestor that has it, or null. */
    static AccessibilityAction<?> ancestorAction(View root, String text, SemanticsPropertyKey<? extends AccessibilityAction<?>> key) {
        for (SemanticsNode at = find(root, text); at != null; at = at.getParent()) {
            AccessibilityAction<?> action = at.getConfig().getOrElseNullable(key, () -> null);
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    /** Whether the chip (the selectable node around the node showing text) is selected. */
    static boolean selected(View view, String text) {
        for (SemanticsNode at = find(view, text); at != null; at = at.getParent()) {
            Boolean selected = at.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getSelected(), () -> null);
            if (selected != null) {
                return selected;
            }
        }
        throw new AssertionError("No chip \"" + text + "\" in " + texts(view));
    }

    /** Clicks the first switch after the node with text text (a settings row's). */
    static void toggle(View view, String text) {
        boolean seen = false;
        for (SemanticsNode node : nodes(view)) {
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            seen |= texts != null && texts.stream().anyMatch(line -> line.toString().equals(text));
            if (seen && node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null) != null) {
                ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                return;
            }
        }
        throw new AssertionError("No switch after \"" + text + "\" in " + texts(view));
    }

    static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> out = new ArrayList<>();
        collectRoots(view, out);
        return out;
    }

    private static void collectRoots(View view, List<SemanticsNode> out) {
        if (view instanceof RootForTest) {
            walk(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRoots(group.getChildAt(i), out);
            }
        }
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }
}
