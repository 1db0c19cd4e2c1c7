/*
 * Walks a linked chain of zbar Symbol results. current holds the next symbol to hand out. Each
 * next() call reads the long handle from Symbol.next() and wraps a non-zero handle in a new
 * Symbol; a zero handle ends the chain. Removal is refused.
 */
package app.symbols;

import com.yanzhenjie.zbar.Symbol;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SymbolIterator implements  Iterator<Symbol>
{
    public Symbol current;

    public SymbolIterator(Symbol current)
    {
        this.current = current;
    }

    @Override
    public boolean hasNext()
    {
        return current != null;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("SymbolIterator is immutable");
    }

    @Override
    public Symbol next()
    {
        if(current == null)
            throw new NoSuchElementException("access past end of SymbolIterator");
        Symbol result = current;
        long cur = result.next();
        if(cur != 0)
            current = new Symbol(cur);
        else
            current = null;
        return(result);
    }
}
