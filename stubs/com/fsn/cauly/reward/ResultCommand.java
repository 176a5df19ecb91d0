// Stand-in for the Cauly SDK's request with a result code (com.fsn.cauly.reward.ResultCommand).
package com.fsn.cauly.reward;

public abstract class ResultCommand extends HttpCommand {
    public int resultCode = -1;

    @Override
    public void execute() {
        resultCode = -1;
        super.execute();
    }
}
